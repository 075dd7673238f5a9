// Stands for the in-app messaging SDK's message stream manager, with only the impression store the
// first commit's code reads from it.
package campaigns;

public class CampaignRepository {
    public final IdStore idStore;

    public CampaignRepository(IdStore idStore) {
        this.idStore = idStore;
    }
}
