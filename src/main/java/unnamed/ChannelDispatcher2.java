/*
 * Lets one object act as a task listener, a message-channel handler and a reply callback. Each
 * method casts target to the type its static helper expects and passes the call on. Only the
 * method that matches what target really is may be called, because any other cast throws
 * ClassCastException.
 */
package unnamed;

import com.torletor.idverify.carddetector.CardDetectionProcessor;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.pathprovider.Messages;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

/** Forwards a task result, a channel message or a reply to the wrapped target; {@code kind} picks the message handler. */
public final class ChannelDispatcher2 implements TelemetryListener, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply {
  /**
   * Only onMessage reads this: 2 routes to the path-provider handler, and any other value routes
   * to the web view host handler.
   */
  public final int kind;
  public final Object target;

  public ChannelDispatcher2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onComplete(Task task) {
      CardDetectionProcessor.process((androidx.camera.core.s_2) this.target, task);
  }

  @Override
  public final void onMessage(Object message, BasicMessageChannel.Reply reply) {

    switch (kind) {
      case 2:
        PathProviderBridge.handle((Messages.PathProviderApi) target, message, reply);
        return;
      default:
        GeneratedAndroidWebView.WebViewHostApi.p((GeneratedAndroidWebView.WebViewHostApi) target, message, reply);
        return;
    }
  }

  @Override
  public final void reply(Object response) {
    GeneratedAndroidWebView.WebChromeClientFlutterApi.f((GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply) target,
        response);
  }
}
