/*
 * Binding-variable ids read by DataBinderMapperImpl; _all stands for every property at once.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;
}
