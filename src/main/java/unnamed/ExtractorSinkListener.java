/*
 * SinkListener that also receives SampleData samples and can be flushed.
 */
package unnamed;

public interface ExtractorSinkListener extends SinkListener {

  void onSample(SampleData sample);

  void flush();
}
