package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The SDK screens' activity: an AppCompat activity, so a lifecycle owner for CameraX. */
public class BaseActivity extends AppCompatActivity {
}
