package unnamed;

import io.codevo.odea.sealmfa.pin.UserPin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Takes the PIN the user typed for a flow's PIN request; the reporter hears how the PIN fared. */
public interface PinHandler {
    void submitPin(UserPin pin, Function1<? super PinStatusResult, Unit> reporter);
}
