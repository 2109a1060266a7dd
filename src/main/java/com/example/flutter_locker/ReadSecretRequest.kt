package com.example.flutter_locker

/** A request to read a stored secret. */
class ReadSecretRequest
