/*
 * Declares a stream session: cancel, prepare and release, plus length lookup, reader and sink
 * creation, opening, seeking and access to its DataChannel; no call order is fixed here.
 */
package app.transfer;

import app.network.DataChannel;
import app.stream.OpenedStream;
import app.stream.StreamReader;
import app.track.SourceSpec;
import app.track.TrackHeader;
import app.track.TrackRequest;

public interface StreamSession {
  void cancel();

  void prepare();

  void release();

  long getLength(SourceSpec sourceSpec);
  TrackHeader openSink(boolean flag);
  StreamReader createReader(SourceSpec sourceSpec);
  OpenedStream open(TrackRequest trackRequest, long length);
  void seek(TrackRequest trackRequest);

  DataChannel getTrack();
}
