/*
 * Declares an empty activity with no layout or behaviour of its own.
 */
package cpp.smartapp.promote.intro3djmixer;

import android.app.Activity;

public class MainActivity extends Activity
{
}
