/*
 * Feeds raw ResponseBody values into ProgressSubscriber through Flowable, and checks which
 * Response callback fires and with what data and request code. Recorder captures the callback, and
 * its type token makes the subscriber parse the envelope's data as a Map. answer wraps a body and
 * subscribes with request code 7.
 */
package com.lorvidor.flychat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** The BaseResponse envelope through ProgressSubscriber: code 0 goes to next with the data, anything else to error. */
@RunWith(RobolectricTestRunner.class)
public class ProgressSubscriberTest {

    /**
     * Both codes start at -100, a value that is neither request code used here, so a callback that
     * never fired is visible.
     */
    private static class Recorder implements Response<Map<String, Object>> {
        Map<String, Object> data;
        ResponseErrorException error;
        int nextCode = -100;
        int errorCode = -100;

        @Override
        public void next(Map<String, Object> data, int requestCode) {
            this.data = data;
            this.nextCode = requestCode;
        }

        @Override
        public void error(ResponseErrorException e, int requestCode) {
            this.error = e;
            this.errorCode = requestCode;
        }

        @Override
        public Type getTypeToken(int requestCode) {
            // The subscriber parses the body as this type, so the envelope's data arrives as a Map
            // of Gson-parsed values.
            return new TypeToken<BaseResponse<Map<String, Object>>>() {
            }.getType();
        }
    }

    private static Recorder answer(String json) {
        Recorder recorder = new Recorder();
        // Flowable.just emits on the calling thread, so the recorder is already filled when
        // subscribe returns.
        Flowable.just(ResponseBody.create(MediaType.parse("application/json"), json))
                .subscribe(new ProgressSubscriber<>(null, false, 7, recorder));
        return recorder;
    }

    @Test
    public void codeZeroCallsNextWithTheData() {
        Recorder recorder = answer("{\"code\":0,\"message\":\"ok\",\"data\":{\"tokenId\":\"t1\",\"uids\":[\"1\",\"2\"]}}");

        assertEquals(7, recorder.nextCode);
        assertEquals("t1", recorder.data.get("tokenId"));
        // A JSON array inside an Object-typed map comes back from Gson as a List.
        assertEquals(2, ((List<?>) recorder.data.get("uids")).size());
        assertNull(recorder.error);
    }

    @Test
    public void otherCodesUnreadableAnswersAndTransportErrorsCallError() {
        Recorder refused = answer("{\"code\":91012,\"message\":\"wrong pay password\",\"data\":{\"leftTimes\":2}}");
        assertNull(refused.data);
        assertEquals(7, refused.errorCode);
        assertEquals(91012, refused.error.getErrorCode());
        assertEquals("wrong pay password", refused.error.getMessage());
        // Gson reads JSON numbers into Object-typed maps as Double, so 2 comes back as 2.0.
        assertEquals(2.0, ((Map<?, ?>) refused.error.getData()).get("leftTimes"));

        Recorder noMessage = answer("{\"code\":71000}");
        assertEquals(71000, noMessage.error.getErrorCode());
        // When the message field is absent, the error message is an empty string.
        assertEquals("", noMessage.error.getMessage());

        Recorder garbage = answer("<html>502</html>");
        assertNull(garbage.data);
        // A body that is not JSON still ends in error, with the code CODE_NO_ANSWER, rather than
        // in an escaped exception.
        assertEquals(ProgressSubscriber.CODE_NO_ANSWER, garbage.error.getErrorCode());

        Recorder offline = new Recorder();
        // A transport failure reaches the error callback with request code 3, and the exception's
        // message is kept.
        Flowable.<ResponseBody>error(new IOException("Failed to connect to /127.0.0.1:1"))
                .subscribe(new ProgressSubscriber<>(null, false, 3, offline));
        assertEquals(3, offline.errorCode);
        assertTrue(offline.error.getMessage().contains("Failed to connect to"));
    }
}
