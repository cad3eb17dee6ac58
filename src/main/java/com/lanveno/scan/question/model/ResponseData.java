package com.lanveno.scan.question.model;

/**
 * The question-search server's answer to an uploaded photo, as Gson reads it: code "0" is
 * success; content holds the questions found for the photo, best match first.
 */
public class ResponseData {

    private String code;
    private String message;
    private Subject content;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Subject getContent() {
        return content;
    }

    /**
     * The searched photo as the server keeps it, when it was searched (milliseconds) and the
     * questions found.
     */
    public static class Subject {

        private String imgUrl;
        private long createTime;
        private Question[] questions;

        public String getImgUrl() {
            return imgUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Question[] getQuestions() {
            return questions;
        }

        /**
         * One question: its text, the address of its page (bodyUrl) and of its HTML, the course
         * (0 Chinese … 8 history), labels, answer and analysis.
         */
        public static class Question {

            private String id;
            private String body;
            private String bodyUrl;
            private String bodyHtml;
            private int course;
            private String labels;
            private String answer;
            private String analysis;

            public String getId() {
                return id;
            }

            public String getBody() {
                return body;
            }

            public String getBodyUrl() {
                return bodyUrl;
            }

            public String getBodyHtml() {
                return bodyHtml;
            }

            public int getCourse() {
                return course;
            }

            public String getLabels() {
                return labels;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnalysis() {
                return analysis;
            }
        }
    }
}
