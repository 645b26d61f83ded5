/*
 * Generic envelope that puts a string code and message around one result of type T.
 */
package com.prinorix.commonlibrary.model;

/**
 * 说明：单个返回值
 */
public class Dto<T> {
    public String code;
    public String message;
    public T result;
}
