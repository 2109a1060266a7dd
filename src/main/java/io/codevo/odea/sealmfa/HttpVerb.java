package io.codevo.odea.sealmfa;

/** HTTP methods of the Seal server's calls. */
public enum HttpVerb {
    GET, POST, PUT, DELETE
}
