// Part of the stand-in for the mall server (stubs/server): one API path; returns the envelope's model.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;

public interface Handler {
    JsonNode handle(Call c) throws ApiError;
}
