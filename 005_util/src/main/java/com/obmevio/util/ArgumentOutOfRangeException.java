package com.obmevio.util;

/**
 * Exception used to signify that an argument that has been passed to a method has been rejected.
 */
public class ArgumentOutOfRangeException extends Exception{}
