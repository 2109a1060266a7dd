package io.swagger.client.model;

/**
 * BaseRequest
 */
public class BaseRequest {
}
