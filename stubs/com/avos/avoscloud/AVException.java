package com.avos.avoscloud;

/** Stand-in for LeanCloud's AVException, the error a cloud call reports. */
public class AVException extends Exception {
}
