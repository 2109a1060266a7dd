package com.google.android.exoplayer2.source;

/** The sample queue of one track a media chunk writes into (a lost name of the player's sample queue). */
public abstract class o implements unnamed.SampleSink {
}
