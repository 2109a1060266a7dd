package io.swagger.client.model;

/**
 * VerifyCallIDRegistrationModel
 */
public class VerifyCallIDRegistrationModel {
}
