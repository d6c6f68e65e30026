// Stand-in for the AWS IVS player SDK's Quality (com.amazonaws:ivs-player, whose native library does not load on
// this JVM): a rendition of a stream; the stand-in player switches none.
package com.amazonaws.ivs.player;

public class Quality {
}
