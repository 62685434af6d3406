package com.la.scan.qr.code.reader.free.model;

import io.realm.RealmObject;

/**
 * A scanned code saved to the history: its type, its raw content and the day it was scanned.
 */
public class QRData extends RealmObject {

    private String type;
    private String content;
    private String date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
