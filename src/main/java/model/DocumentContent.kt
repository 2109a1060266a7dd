package model

/** A document to sign: its MIME type and its content, as text or as the bytes' string. */
class DocumentContent(val contentType: String, val contentText: String, val content: String)
