package app.updater.model;

/**
 * The latest version that the store shows, with its release notes when it shows them.
 */
public class UpdateInfo {
	/**
	 * The version is digits and dots only. releaseNotes is null when the page has none.
	 */
	public final String version;
	public final String releaseNotes;

	public UpdateInfo(String version, String releaseNotes) {
		this.version = version;
		this.releaseNotes = releaseNotes;
	}
}
