package com.gmail.thunderwaffemc;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bukkit.plugin.Plugin;
import org.w3c.dom.Element;

/**
 * Reads the RSS feed of the plugin's files. Its first item is the newest file, whose title ends in
 * its version: "SwordBow v1.7" gives "1.7".
 */
public class UpdateChecker {

	private Plugin plugin;
	private String url;
	private String version;

	public UpdateChecker(Plugin plugin, String url) {
		this.plugin = plugin;
		this.url = url;
	}

	/**
	 * True when the newest file's version differs from plugin.yml's. When the feed can't be read,
	 * the reason is logged and it is false.
	 */
	public boolean updateNeeded() {
		try (InputStream input = new URL(url).openStream()) {
			Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getElementsByTagName("item").item(0);
			String title = item.getElementsByTagName("title").item(0).getTextContent();
			version = title.replaceAll(".* v", "");
			return !version.equals(plugin.getDescription().getVersion());
		} catch (Exception e) {
			plugin.getLogger().warning("Could not check for updates: " + e);
			return false;
		}
	}

	public String getVersion() {
		return version;
	}
}
