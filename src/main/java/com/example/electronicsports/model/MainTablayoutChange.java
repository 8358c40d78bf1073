package com.example.electronicsports.model;

/**
 * Event posted on CHANGE_MAIN_TABLAYOUT_TEXT: the new title of the main tab at position.
 */
public class MainTablayoutChange {
    private int position;
    private String content;

    public MainTablayoutChange(int position, String content) {
        this.position = position;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }
}
