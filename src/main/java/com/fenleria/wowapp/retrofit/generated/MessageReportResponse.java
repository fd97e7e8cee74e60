package com.fenleria.wowapp.retrofit.generated;

/**
 * The answer to a reported message: the reported message's id.
 */
public class MessageReportResponse {

    /**
     * Read from the data key; null when the answer lacks it.
     */
    private Report data;

    public Report getData() {
        return data;
    }

    /** The reported message. */
    public static class Report {

        /**
         * Read from message_id by the naming policy.
         */
        private String messageId;

        public String getMessageId() {
            return messageId;
        }
    }
}
