/*
 * Adapts a Flutter method call and its result callback to the plugin request type, so the plugin
 * reads the method name and arguments and reports outcomes through one interface.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;

public final class MethodCallRequest extends PluginRequest {
  public final MethodCall methodCall;
  public final ResultAdapter resultAdapter;

  public MethodCallRequest(MethodCall methodCall, MethodChannel.Result result) {
    this.methodCall = methodCall;
    this.resultAdapter = new ResultAdapter(result);
  }

  @Override
  public final <T> T getArgument(String key) {
    return methodCall.argument(key);
  }

  @Override
  public final String getMethod() {
      return methodCall.method;
  }

  @Override
  public final boolean hasTransactionId() {
    // Only the key's presence is tested, so a transactionId argument that is present with a null
    // value still counts.
    return methodCall.hasArgument("transactionId");
  }

  @Override
  public final ResultCallback4 getResultCallback() {
    return resultAdapter;
  }

  public final class ResultAdapter implements ResultCallback4 {
    public final MethodChannel.Result result;

    public ResultAdapter(MethodChannel.Result result) {
      this.result = result;
    }

    @Override
    public final void success(Serializable result) {
      this.result.success(result);
    }

    @Override
    public final void error(String msg, HashMap details) {
      // Every error is sent with the fixed code sqlite_error, and the message and details are
      // passed through unchanged.
      result.error("sqlite_error", msg, details);
    }
  }
}
