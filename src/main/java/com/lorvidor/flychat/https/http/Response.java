package com.lorvidor.flychat.https.http;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Result of a request made through HttpUtils: next with the envelope's data on code 0, error
 * otherwise. getTypeToken gives the full BaseResponse type to parse the answer with.
 */
public interface Response<T> {
    void next(T data, int requestCode) throws IOException;

    void error(ResponseErrorException e, int requestCode);

    Type getTypeToken(int requestCode);
}
