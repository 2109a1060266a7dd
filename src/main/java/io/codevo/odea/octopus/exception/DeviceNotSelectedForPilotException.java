package io.codevo.odea.octopus.exception;

/**
 * Thrown when the device is not selected for the pilot.
 */
public class DeviceNotSelectedForPilotException extends Exception {

    /**
     * Instantiates a new Device not selected for pilot exception.
     *
     * @param message the message
     */
    public DeviceNotSelectedForPilotException(String message) {
        super(message);
    }
}
