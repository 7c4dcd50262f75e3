package jb.activity.mbook.kotlin;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.NotImplementedError;

/**
 * Only onClick does anything beyond calling super, and it always throws.
 */
@kotlin.Metadata
public final class FirstTest extends AppCompatActivity implements View.OnClickListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every click ends in NotImplementedError, thrown through sneakyThrow so no throws clause is needed.
     */
    public void onClick(View v) {
        throw sneakyThrow(new NotImplementedError("An operation is not implemented: not implemented"));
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
