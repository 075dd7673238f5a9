// Stands for the consent SDK's search-refresh callback (asked to re-run the vendor list filter).
package refresh;

public interface RefreshListener {
    void refreshSearch();
}
