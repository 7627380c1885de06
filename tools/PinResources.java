/*
 * Builds the two resource files from a generated R.java and one or more res folders. First it
 * reads R.java line by line, recording each hex constant under the key "type/name" of the class it
 * sits in. Then it walks every subfolder of each res folder and collects the "type/name" of every
 * resource defined there, plus each id referenced with @+id. ids.xml declares the referenced ids
 * that no values file declares, and public.xml pins every collected entry that R.java has a number
 * for.
 */
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build step: writes values/public.xml and values/ids.xml into an output res folder, so that aapt gives every
 * resource the res folders define the number that activity/R.java holds for it.
 * Usage: java PinResources.java R.java outRes resDir...
 */
public class PinResources {
	public static void main(String[] args) throws Exception {
		// Keyed like "string/app_name", with the hex number as text; the TreeMap keeps the output
		// sorted.
		Map<String, String> known = new TreeMap<String, String>();
		String type = null;
		for (String line : Files.readAllLines(new File(args[0]).toPath(), StandardCharsets.UTF_8)) {
			Matcher c = Pattern.compile("class (\\w+) \\{").matcher(line);
			Matcher f = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+);").matcher(line);
			if (c.find()) {
				type = c.group(1);
			} else if (f.find() && !"styleable".equals(type)) {
				known.put(type + "/" + f.group(1), f.group(2));
			}
		}
		Set<String> defined = new TreeSet<String>();
		Set<String> ids = new TreeSet<String>();
		Set<String> declaredIds = new TreeSet<String>();
		for (int i = 2; i < args.length; i++) {
			File[] dirs = new File(args[i]).listFiles();
			// Any argument that is not a readable directory gives null from listFiles and is
			// skipped.
			if (dirs == null) {
				continue;
			}
			for (File dir : dirs) {
				// The part before the first hyphen is the type, so "drawable-hdpi" and "drawable"
				// both give "drawable". Entries found in both collapse in the set.
				String kind = dir.getName().split("-")[0];
				for (File file : dir.listFiles()) {
					String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
					if (kind.equals("values")) {
						Matcher m = Pattern.compile("<(string|color|dimen|style|string-array|integer-array|array|attr|bool|integer|item)\\b([^>]*)>").matcher(text);
						while (m.find()) {
							String name = attribute(m.group(2), "name");
							String itemType = m.group(1).equals("item") ? attribute(m.group(2), "type") : m.group(1);
							if (name == null || itemType == null) {
								continue;
							}
							// string-array, integer-array and array all become "array", so
							// <integer-array name="sizes"> gives "array/sizes".
							itemType = itemType.endsWith("array") ? "array" : itemType;
							defined.add(itemType + "/" + name);
							if (itemType.equals("id")) {
								declaredIds.add(name);
							}
						}
						Matcher e = Pattern.compile("<(enum|flag) name=\"(\\w+)\"").matcher(text);
						while (e.find()) {
							defined.add("id/" + e.group(2));
						}
					} else if (file.isFile()) {
						// Everything from the first dot is cut, so "icon.9.png" gives
						// "drawable/icon".
						defined.add(kind + "/" + file.getName().replaceAll("\\..*$", ""));
					}
					// @+id references are collected from every file, values files included.
					Matcher id = Pattern.compile("@\\+id/(\\w+)").matcher(text);
					while (id.find()) {
						ids.add(id.group(1));
					}
				}
			}
		}
		// Ids already declared as <item type="id"> in values keep that declaration, so ids.xml
		// gets only the rest.
		ids.removeAll(declaredIds);
		StringBuilder idXml = new StringBuilder("<resources>\n");
		for (String name : ids) {
			idXml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
			defined.add("id/" + name);
		}
		StringBuilder publicXml = new StringBuilder("<resources>\n");
		for (String entry : defined) {
			// R.java writes dots in names as underscores, so the style "Theme.App" is looked up as
			// "style/Theme_App".
			String value = known.get(entry.replace('.', '_'));
			// Entries that R.java has no number for are left out of public.xml and stay unpinned.
			if (value != null) {
				String[] parts = entry.split("/");
				publicXml.append("  <public type=\"").append(parts[0]).append("\" name=\"").append(parts[1])
						.append("\" id=\"").append(value).append("\"/>\n");
			}
		}
		File values = new File(args[1], "values");
		values.mkdirs();
		Files.write(new File(values, "ids.xml").toPath(), (idXml + "</resources>\n").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(values, "public.xml").toPath(), (publicXml + "</resources>\n").getBytes(StandardCharsets.UTF_8));
	}

	private static String attribute(String attributes, String name) {
		// Only values made of word characters and dots match, so a tag whose name or type holds
		// other characters gives null and is skipped.
		Matcher m = Pattern.compile("\\b" + name + "=\"([\\w.]+)\"").matcher(attributes);
		return m.find() ? m.group(1) : null;
	}
}
