package com.la.scan.qr.code.reader.free.model;

import io.realm.RealmObject;

/**
 * A code made in one of the generator screens: its type and the content it encodes.
 */
public class GeneratedQRData extends RealmObject {

    private String type;
    private String content;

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
}
