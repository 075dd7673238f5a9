/*
 * Checks LoadStateFooterAdapter, a paging LoadStateAdapter whose single footer row exists only
 * while loading or after an error. Binding a Loading state shows only the progress bar. Binding an
 * Error shows the exception's message and a retry button, and that button calls the lambda the
 * adapter was built with.
 */
package loadstate

import android.view.View
import android.widget.FrameLayout
import androidx.paging.LoadState
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LoadStateFooterAdapterTest {

    /**
     * A parent is needed to inflate the footer's views.
     */
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun footerRowOnlyWhileLoadingOrFailed() {
        // The constructor's lambda is the retry action; here it does nothing.
        val adapter = LoadStateFooterAdapter {}
        // NotLoading shows no footer row, whether or not the end of pagination was reached.
        adapter.loadState = LoadState.NotLoading(endOfPaginationReached = false)
        assertEquals(0, adapter.itemCount)
        adapter.loadState = LoadState.Loading
        assertEquals(1, adapter.itemCount)
        adapter.loadState = LoadState.Error(IOException("offline"))
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun loadingShowsProgressOnly() {
        val adapter = LoadStateFooterAdapter {}
        // LoadStateAdapter passes the load state in place of a view type.
        val holder = adapter.onCreateViewHolder(parent, LoadState.Loading)
        adapter.onBindViewHolder(holder, LoadState.Loading)
        assertEquals(View.VISIBLE, holder.binding.progressBar.visibility)
        assertEquals(View.GONE, holder.binding.errorMessage.visibility)
        assertEquals(View.GONE, holder.binding.retryButton.visibility)
    }

    @Test
    fun errorShowsMessageAndRetryLoadsAgain() {
        var retries = 0
        // Counts retry calls so the click can be checked.
        val adapter = LoadStateFooterAdapter { retries++ }
        val error = LoadState.Error(IOException("Network unavailable"))
        val holder = adapter.onCreateViewHolder(parent, error)
        adapter.onBindViewHolder(holder, error)
        assertEquals(View.GONE, holder.binding.progressBar.visibility)
        assertEquals(View.VISIBLE, holder.binding.errorMessage.visibility)
        // The message text is the exception's message.
        assertEquals("Network unavailable", holder.binding.errorMessage.text.toString())
        assertEquals(View.VISIBLE, holder.binding.retryButton.visibility)
        holder.binding.retryButton.performClick()
        assertEquals(1, retries)
    }
}
