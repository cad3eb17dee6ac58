package com.lanveno.scan.question.model;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * One searched question as kept in scan.db (table QuestionEntity): the first question of a search
 * answer, when it was searched and the photo it was searched with. QBiz deletes rows by id.
 */
public class QuestionEntity extends AbstractBaseModel {

    private String id;
    private String imgUrl;
    /** Search time in milliseconds, as the history list compares it with the clock. */
    private long createTime;
    private String body;
    private String bodyUrl;
    private String bodyHtml;
    /** 0 Chinese … 8 history; any other value is an unknown course. */
    private int course;
    private String labels;
    private String answer;
    private String analysis;
    /** The photo on the device. */
    private String filePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBodyUrl() {
        return bodyUrl;
    }

    public void setBodyUrl(String bodyUrl) {
        this.bodyUrl = bodyUrl;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
