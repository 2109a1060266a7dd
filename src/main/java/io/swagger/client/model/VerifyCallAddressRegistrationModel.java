package io.swagger.client.model;

/**
 * VerifyCallAddressRegistrationModel
 */
public class VerifyCallAddressRegistrationModel {
}
