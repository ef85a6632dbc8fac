/*
 * Empty base type that both TimingLine and TimingLineSet extend.
 */
package com.obmevio.graphing;

public class TimingAnnotation {}
