package com.fenleria.wowapp.retrofit.generated;

/**
 * The answer to a posted message: the message as stored.
 */
public class MessagePostResponse {

    /**
     * The stored message sits under the answer's data key. It is null when that key is absent.
     */
    private Message data;

    public Message getData() {
        return data;
    }
}
