package com.dorrafen.colorfulleditor.service;

/**
 * The app-center answer: its payload sits under "data".
 */
public class ResponseData<T> {

    private T data;

    public T getData() {
        return data;
    }
}
