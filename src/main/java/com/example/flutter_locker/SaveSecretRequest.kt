package com.example.flutter_locker

/** A request to store a secret. */
class SaveSecretRequest
