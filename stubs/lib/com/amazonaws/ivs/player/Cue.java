// Stand-in for the AWS IVS player SDK's Cue (com.amazonaws:ivs-player, whose native library does not load on
// this JVM): timed metadata in a stream; the stand-in player reads none.
package com.amazonaws.ivs.player;

public class Cue {
}
