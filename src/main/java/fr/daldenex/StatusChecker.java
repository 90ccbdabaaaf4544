/*
 * Lists the services to probe, each with a display name and the host name it is queried by.
 * getStatus fetches a JSON object over HTTP and reads the value stored under that host name. It
 * maps that colour word to a Status, whose colour and description callers print. Any I/O or parse
 * failure becomes UNKNOWN.
 */
package fr.daldenex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.ChatColor;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public enum StatusChecker {
    WEB("Official site", "minecraft.net"),
    MINECRAFT_SESSION("Minecraft Sessions", "session.minecraft.net"),
    MOJANG_ACCOUNT("Mojangs Accounts", "account.mojang.com"),
    MOJANG_AUTHENTIFICATION("Mojang Authentications", "auth.mojang.com"),
    MINECRAFT_SKINS("Skins", "skins.minecraft.net"),
    SERVER_AUTH("Server Authentication", "authserver.mojang.com"),
    SERVER_SESSION("Server Sessions", "sessionserver.mojang.com"),
    API_MOJANG("Mojang API", "api.mojang.com"),
    MINECRAFT_TEXTURES("Textures", "textures.minecraft.net"),
    MOJANG_SITE("Mojang.com", "mojang.com");
	
    /**
     * Each constant holds a label, a chat colour prefix and a description, and in every constant
     * the label and the description are the same text.
     */
    public enum Status {
        ONLINE("Online", ChatColor.GREEN.toString(), "Online"), 
        OFFLINE("Offline", ChatColor.DARK_RED.toString(), "Offline"),
        UNSTABLE("Unstable", ChatColor.RED.toString(), "Unstable"), 
        UNKNOWN("Unknown", ChatColor.WHITE.toString(), "Unknown");
        
        private String status;
        private String color;
        private String description;
        
        private Status(final String status, final String color, final String description) {
            this.status = status;
            this.color = color;
            this.description = description;
        }
        
        public String getStatus() {
            return this.status;
        }
        
        public String getColor() {
            return this.color;
        }
        
        public String getDescription() {
            return this.description;
        }
        
        // Maps the colour reported by the status service to a status
        public static Status get(String status) {
            // Lower-casing first makes the match case-insensitive, so "GREEN" also gives ONLINE;
            // the hash only narrows the branch, and each equals check confirms the exact word.
            final String s = status.toLowerCase();
            switch (s.hashCode()) {
                case 112785: {
                    if (s.equals("red")) {
                        return Status.UNSTABLE;
                    }
                    break;
                }
                case 98619139: {
                    if (s.equals("green")) {
                        return Status.ONLINE;
                    }
                    break;
                }
                case 113101865: {
                    if (s.equals("white")) {
                        return Status.UNKNOWN;
                    }
                    break;
                }
                case 1741368392: {
                    if (s.equals("dark_red")) {
                        return Status.OFFLINE;
                    }
                    break;
                }
            }
            // Any other word falls back to UNKNOWN, including "null", which String.valueOf returns
            // when the reply has no entry for the host.
            return Status.UNKNOWN;
        }
    }
	
    private String name;
    private String serviceURL;
    /**
     * Each constant owns one parser, and the synchronized getStatus keeps concurrent calls on the
     * same constant from using it at once.
     */
    private JSONParser jsonParser;
    
    private StatusChecker(final String name, final String serviceURL) {
        this.jsonParser = new JSONParser();
        this.name = name;
        this.serviceURL = serviceURL;
    }
    
    public String getName() {
        return this.name;
    }
    
    /**
     * Shorthand that always suppresses error output.
     */
    public Status getStatus() {
        return this.getStatus(true);
    }
    
    public synchronized Status getStatus(final boolean suppressErrors) {
        Status status;
        try {
            // The host name is both the query parameter and the key read back, so WEB asks about
            // minecraft.net and then reads the minecraft.net entry of the reply.
            final URL url = new URL("http://status.mojang.com/check?service=" + this.serviceURL);
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));
            final JSONObject jsonObject = (JSONObject) this.jsonParser.parse(bufferedReader);
            final String statusValue = String.valueOf(jsonObject.get(this.serviceURL));
            status = Status.get(statusValue);
        }
        catch (IOException | ParseException exception) {
            // Only when suppressErrors is false is the stack trace printed; either way the caller
            // receives UNKNOWN instead of an exception.
            if (!suppressErrors) {
                exception.printStackTrace();
            }
            status = Status.UNKNOWN;
        }
        return status;
    }
}
