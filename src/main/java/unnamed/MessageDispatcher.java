/*
 * One adapter that implements several callback interfaces, each method casting the single stored
 * target to the type its interface needs. The object must be built with a target matching the
 * interface it is used through, or that method's cast fails. apply groups cursor rows by id into a
 * map of sets. configure turns a React Native map into a Sentry breadcrumb and, for navigation
 * crumbs, passes on a screen name. The remaining methods forward to the Tallarel and webview
 * handlers.
 */
package unnamed;

import android.database.Cursor;

import com.facebook.react.bridge.ReadableMap;
import com.tallarel.TallaRelModule;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.InstanceManager;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;
import io.sentry.Breadcrumb;
import io.sentry.SentryLevel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MessageDispatcher implements EventDatabase.Function, SealListener, BasicMessageChannel.MessageHandler, InstanceManager.FinalizationListener, ScopeConfigurator
{
	public final Object target;
	
	public MessageDispatcher(Object object)
	{
		target = object;
	}

	@Override
	public final Object apply(Object input)
	{
		// Expects the target to be a Map from Long ids to Sets; rows are accumulated into it and
		// nothing is returned, since obj stays null.
		Map map = (Map)target;
		Object obj = null;
        Set set;
        // The loop update adds Metadata built from columns 1 and 2 after the body has picked the
        // set for column 0's id; rows (7, a, b) and (7, c, d) both land in the set under key 7.
        for(Cursor cursor = (Cursor)input; cursor.moveToNext(); set.add(new EventDatabase.Metadata(cursor.getString(1), cursor.getString(2))))
        {
            long id = cursor.getLong(0);
            set = (Set)map.get(Long.valueOf(id));
            // The first row for an id creates and registers its set, so later rows with that id
            // reuse it.
            if(set == null)
            {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
        }

        return obj;
    }
    
    @Override
	public final void configure(io.sentry.f_2 scope)
	{
		ReadableMap map = (ReadableMap)target;
		BridgeOptions options = SentryBridgeState.options;
		Breadcrumb breadcrumb = new Breadcrumb();
		if(map.hasKey("message"))
			breadcrumb.message = map.getString("message");
		if(map.hasKey("type"))
			breadcrumb.type = map.getString("type");
		if(map.hasKey("category"))
			breadcrumb.category = map.getString("category");
		if(map.hasKey("level"))
		{
			String level = map.getString("level");
			int i;
			// Level text is mapped to an intermediate code and then to a SentryLevel; "info", any
			// unknown text such as "verbose" (code -1) and a missing case all fall through to
			// INFO.
			switch(level)
			{
				case "info":
					i = 4;
					break;
				case "debug":
					i = 2;
					break;
				case "error":
					i = 3;
					break;
				case "fatal":
					i = 0;
					break;
				case "warning":
					i = 1;
					break;
				default:
					i = -1;
					break;
			}
			if(i == 0)
				breadcrumb.level = SentryLevel.FATAL;
			else if(i == 1)
				breadcrumb.level = SentryLevel.WARNING;
			else if(i == 2)
				breadcrumb.level = SentryLevel.DEBUG;
			else if(i == 3)
				breadcrumb.level = SentryLevel.ERROR;
			else
				breadcrumb.level = SentryLevel.INFO;
		}
		if(map.hasKey("data"))
		{
			// Only entries with non-null values are forwarded, each passed to breadcrumb.c with
			// the value first and the key second.
			for(Map.Entry<String, Object> entry : map.getMap("data").toHashMap().entrySet())
			{
				if(entry.getValue() != null)
				{
					String key = entry.getKey();
					breadcrumb.c(entry.getValue(), key);
				}
			}
		}
		scope.e(breadcrumb);
		String screen = null;
		String category = map.hasKey("category") ? map.getString("category") : null;
		// Only navigation breadcrumbs carry a screen, taken from data.to; any failure while
		// reading it is swallowed and leaves screen null, so scope.y is not called.
		if(category != null && category.equals("navigation"))
		{
			ReadableMap readablemap = map.hasKey("data") ? map.getMap("data") : null;
			try {
				if(readablemap != null && readablemap.hasKey("to"))
					screen = readablemap.getString("to");
			} catch(Throwable throwable) { }
		}
		if(screen != null)
			scope.y(screen);
    }

    @Override
	public final void onComplete(Object obj)
	{
		// Forwards the result to the Tallarel module's static handler, casting the target to the
		// module and the argument to SealResult.
		TallaRelModule.handleSealResult((TallaRelModule)target, (SealResult)obj);
	}
	
	@Override
	public final void onFinalize(long l)
	{
		// Forwards the finalized instance identifier, with the target used as a BinaryMessenger,
		// to WebViewFlutterPlugin.a.
		WebViewFlutterPlugin.a((BinaryMessenger)target, l);
	}
	
	@Override
	public final void onMessage(Object message, BasicMessageChannel.Reply reply)
	{
		// Delegates decoding of the channel message and the reply to the web settings host API
		// setup, with the target used as that API.
		WebSettingsHostApiSetup.handleMessage((GeneratedAndroidWebView.WebSettingsHostApi)target, message, reply);
	}
}
