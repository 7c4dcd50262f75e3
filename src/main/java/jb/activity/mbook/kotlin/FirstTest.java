package jb.activity.mbook.kotlin;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import c.b_2;

/**
 * Only onClick does anything beyond calling super, and it always throws.
 */
@c.a_2
public final class FirstTest extends AppCompatActivity implements View.OnClickListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every click ends in b_2, thrown through sneakyThrow so no throws clause is needed.
     */
    public void onClick(View v) {
        throw sneakyThrow(new b_2("An operation is not implemented: not implemented"));
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPostResume() {
        super.onPostResume();
    }

    // Throws the given throwable without declaring it as a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast never fails and the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
