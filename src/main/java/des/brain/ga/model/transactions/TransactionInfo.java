/*
 * Wraps a status string and a TransactionData that holds four int counters: revenue, videos
 * received, videos sent and clients. Each counter reads 0 until it is set.
 */
package des.brain.ga.model.transactions;

public class TransactionInfo {
    String status;
    TransactionData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TransactionData getData() {
        return data;
    }

    public void setData(TransactionData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each TransactionData is tied to an enclosing TransactionInfo.
     * In ordinary Java code outside this class it can only be created as info.new
     * TransactionData(), and it declares no constructor of its own.
     */
    public class TransactionData {
        int revenue;
        int videos_received;
        int videos_sent;
        int clients;

        public int getRevenue() {
            return revenue;
        }

        public void setRevenue(int revenue) {
            this.revenue = revenue;
        }

        public int getVideos_received() {
            return videos_received;
        }

        public void setVideos_received(int videos_received) {
            this.videos_received = videos_received;
        }

        public int getVideos_sent() {
            return videos_sent;
        }

        public void setVideos_sent(int videos_sent) {
            this.videos_sent = videos_sent;
        }

        public int getClients() {
            return clients;
        }

        public void setClients(int clients) {
            this.clients = clients;
        }
    }
}
