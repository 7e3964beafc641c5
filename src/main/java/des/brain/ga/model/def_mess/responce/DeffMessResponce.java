/*
 * Response wrapper whose data object describes one video: a numeric id, name, path, thumbnail,
 * name_in_path and a list of per-language names.
 */
package des.brain.ga.model.def_mess.responce;

import java.util.List;

public class DeffMessResponce {
    DeffRespData data;

    public DeffRespData getData() {
        return data;
    }

    public static class DeffRespData {
        /**
         * Reads 0 when the body has no id key, since Gson leaves the int at its default.
         */
        int id;
        String name;
        String path;
        String thumbnail;
        String name_in_path;
        /**
         * Null, not empty, when the body omits the key; each entry pairs a lang code with a name.
         */
        List<Transaction> video_translates;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getName_in_path() {
            return name_in_path;
        }

        public List<Transaction> getVideo_translates() {
            return video_translates;
        }

        public static class Transaction {
            String lang;
            String name;

            public String getLang() {
                return lang;
            }

            public String getName() {
                return name;
            }
        }
    }
}
