package loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ErrorViewBinding
import app.binding.ErrorViewBindingImpl
import com.nbcuni.telemundostation.houston.R

/**
 * Footer row of a paged feed (`adapter.withLoadStateFooter(LoadStateFooterAdapter(adapter::retry))`):
 * a progress bar while the next page loads; the error's message and a retry button when it
 * failed. The button calls [retry], which asks the paging adapter to load the failed page again.
 * Nothing is shown once the page has loaded (LoadStateAdapter shows a row only for Loading and Error).
 */
class LoadStateFooterAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<LoadStateFooterAdapter.LoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.load_state_item, parent, false)
        return LoadStateViewHolder(ErrorViewBindingImpl(view, DataBindingUtil.getDefaultComponent()), retry)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    class LoadStateViewHolder(val binding: ErrorViewBinding, retry: () -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.retryButton.setOnClickListener { retry() }
        }

        fun bind(loadState: LoadState) {
            val error = (loadState as? LoadState.Error)?.error
            binding.errorMessage.text = error?.localizedMessage
            binding.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
            binding.errorMessage.visibility = if (error != null) View.VISIBLE else View.GONE
            binding.retryButton.visibility = if (error != null) View.VISIBLE else View.GONE
        }
    }
}
