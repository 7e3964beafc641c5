/*
 * Account record reused through subclasses (UserInf, ChangePswResponse.User, ProfResp.Data): id,
 * name, email, photo, a free_video count with an expiry string, a role and a profile. Nested
 * objects are null when the body omits them, so role and profile need a null check before reading
 * their fields.
 */
package des.brain.ga.model.login;

public class User {
    int id;
    String name;
    String email;
    String photo;
    /**
     * A missing key reads 0.
     */
    int free_video;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    String free_video_expires_at;
    Role role;
    Profile profile;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public int getFree_video() {
        return free_video;
    }

    public String getFree_video_expires_at() {
        return free_video_expires_at;
    }

    public Role getRole() {
        return role;
    }

    public Profile getProfile() {
        return profile;
    }

    public static class Role {
        String name;

        public String getName() {
            return name;
        }
    }

    public static class Profile {
        int id;
        String surname;
        /**
         * Gson matches this field to a JSON key spelled exactly classOfUser, unlike the snake_case
         * keys around it.
         */
        String classOfUser;
        String country;
        String phone_country_code;
        String phone;
        /**
         * Held as the string sent, not parsed into a date.
         */
        String date_of_birth;
        String title;

        public int getId() {
            return id;
        }

        public String getSurname() {
            return surname;
        }

        public String getClassOfUser() {
            return classOfUser;
        }

        public String getCountry() {
            return country;
        }

        public String getPhone_country_code() {
            return phone_country_code;
        }

        public String getPhone() {
            return phone;
        }

        public String getDate_of_birth() {
            return date_of_birth;
        }

        public String getTitle() {
            return title;
        }
    }
}
