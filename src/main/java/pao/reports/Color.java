/*
 * Turns a colour specification string into red, green and blue components on a 0 to 255 scale. A
 * spec that matches one of the named entries in the shared table is answered from the table;
 * anything else is parsed by getColorValue as eight hex digits or as three comma-separated
 * decimals, falling back to black. The spec string is the only per-instance state, and each getter
 * recomputes its component from it on every call, so setColor takes effect immediately.
 */
package pao.reports;

import java.util.Hashtable;

class Color {
	/**
	 * Shared by all instances and written only by the static block: 140 colour names mapped to
	 * {red, green, blue} floats from 0 to 255. Lookups are case-sensitive, so Red matches but red
	 * does not. Hashtable rejects null keys, so a null spec makes containsKey throw
	 * NullPointerException.
	 */
	private static Hashtable<String, float[]> table = 
		new Hashtable<String, float[]>(140);
	/**
	 * Raw specification as given: a table name, Transparent, eight hex digits or r,g,b decimals.
	 * It is null only if a caller passes null.
	 */
	private String	color = null;
	
	static {
		// Aqua and Cyan, and Fuchsia and Magenta, share the same values, so either name gives the
		// same components.
		table.put("AliceBlue",            new float[] {240, 248, 255});
		table.put("AntiqueWhite",         new float[] {250, 235, 215});
		table.put("Aqua",                 new float[] {  0, 255, 255});
		table.put("Aquamarine",           new float[] {127, 255, 212});
		table.put("Azure",                new float[] {240, 255, 255});
		table.put("Beige",                new float[] {245, 245, 220});
		table.put("Bisque",               new float[] {255, 228, 196});
		table.put("Black",                new float[] {  0,   0,   0});
		table.put("BlanchedAlmond",       new float[] {255, 235, 205});
		table.put("Blue",                 new float[] {  0,   0, 255});
		table.put("BlueViolet",           new float[] {138,  43, 226});
		table.put("Brown",                new float[] {165,  42,  42});
		table.put("BurlyWood",            new float[] {222, 184, 135});
		table.put("CadetBlue",            new float[] { 95, 158, 160});
		table.put("Chartreuse",           new float[] {127, 255,   0});
		table.put("Chocolate",            new float[] {210, 105,  30});
		table.put("Coral",                new float[] {255, 127,  80});
		table.put("CornflowerBlue",       new float[] {100, 149, 237});
		table.put("Cornsilk",             new float[] {255, 248, 220});
		table.put("Crimson",              new float[] {220,  20,  60});
		table.put("Cyan",                 new float[] {  0, 255, 255});
		table.put("DarkBlue",             new float[] {  0,   0, 139});
		table.put("DarkCyan",             new float[] {  0, 139, 139});
		table.put("DarkGoldenrod",        new float[] {184, 134,  11});
		table.put("DarkGray",             new float[] {169, 169, 169});
		table.put("DarkGreen",            new float[] {  0, 100,   0});
		table.put("DarkKhaki",            new float[] {189, 183, 107});
		table.put("DarkMagenta",          new float[] {139,   0, 139});
		table.put("DarkOliveGreen",       new float[] { 85, 107,  47});
		table.put("DarkOrange",           new float[] {255, 140,   0});
		table.put("DarkOrchid",           new float[] {153,  50, 204});
		table.put("DarkRed",              new float[] {139,   0,   0});
		table.put("DarkSalmon",           new float[] {233, 150, 122});
		table.put("DarkSeaGreen",         new float[] {143, 188, 139});
		table.put("DarkSlateBlue",        new float[] { 72,  61, 139});
		table.put("DarkSlateGray",        new float[] { 47,  79,  79});
		table.put("DarkTurquoise",        new float[] {  0, 206, 209});
		table.put("DarkViolet",           new float[] {148,   0, 211});
		table.put("DeepPink",             new float[] {255,  20, 147});
		table.put("DeepSkyBlue",          new float[] {  0, 191, 255});
		table.put("DimGray",              new float[] {105, 105, 105});
		table.put("DodgerBlue",           new float[] { 30, 144, 255});
		table.put("Firebrick",            new float[] {178,  34,  34});
		table.put("FloralWhite",          new float[] {255, 250, 240});
		table.put("ForestGreen",          new float[] { 34, 139,  34});
		table.put("Fuchsia",              new float[] {255,   0, 255});
		table.put("Gainsboro",            new float[] {220, 220, 220});
		table.put("GhostWhite",           new float[] {248, 248, 255});
		table.put("Gold",                 new float[] {255, 215,   0});
		table.put("Goldenrod",            new float[] {218, 165,  32});
		table.put("Gray",                 new float[] {128, 128, 128});
		table.put("Green",                new float[] {  0, 128,   0});
		table.put("GreenYellow",          new float[] {173, 255,  47});
		table.put("Honeydew",             new float[] {240, 255, 240});
		table.put("HotPink",              new float[] {255, 105, 180});
		table.put("IndianRed",            new float[] {205,  92,  92});
		table.put("Indigo",               new float[] { 75,   0, 130});
		table.put("Ivory",                new float[] {255, 255, 240});
		table.put("Khaki",                new float[] {240, 230, 140});
		table.put("Lavender",             new float[] {230, 230, 250});
		table.put("LavenderBlush",        new float[] {255, 240, 245});
		table.put("LawnGreen",            new float[] {124, 252,   0});
		table.put("LemonChiffon",         new float[] {255, 250, 205});
		table.put("LightBlue",            new float[] {173, 216, 230});
		table.put("LightCoral",           new float[] {240, 128, 128});
		table.put("LightCyan",            new float[] {224, 255, 255});
		table.put("LightGoldenrodYellow", new float[] {250, 250, 210});
		table.put("LightGreen",           new float[] {144, 238, 144});
		table.put("LightGray",            new float[] {211, 211, 211});
		table.put("LightPink",            new float[] {255, 182, 193});
		table.put("LightSalmon",          new float[] {255, 160, 122});
		table.put("LightSeaGreen",        new float[] { 32, 178, 170});
		table.put("LightSkyBlue",         new float[] {135, 206, 250});
		table.put("LightSlateGray",       new float[] {119, 136, 153});
		table.put("LightSteelBlue",       new float[] {176, 196, 222});
		table.put("LightYellow",          new float[] {255, 255, 224});
		table.put("Lime",                 new float[] {  0, 255,   0});
		table.put("LimeGreen",            new float[] { 50, 205,  50});
		table.put("Linen",                new float[] {250, 240, 230});
		table.put("Magenta",              new float[] {255,   0, 255});
		table.put("Maroon",               new float[] {128,   0,   0});
		table.put("MediumAquamarine",     new float[] {102, 205, 170});
		table.put("MediumBlue",           new float[] {  0,   0, 205});
		table.put("MediumOrchid",         new float[] {186,  85, 211});
		table.put("MediumPurple",         new float[] {147, 112, 219});
		table.put("MediumSeaGreen",       new float[] { 60, 179, 113});
		table.put("MediumSlateBlue",      new float[] {123, 104, 238});
		table.put("MediumSpringGreen",    new float[] {  0, 250, 154});
		table.put("MediumTurquoise",      new float[] { 72, 209, 204});
		table.put("MediumVioletRed",      new float[] {199,  21, 133});
		table.put("MidnightBlue",         new float[] { 25,  25, 112});
		table.put("MintCream",            new float[] {245, 255, 250});
		table.put("MistyRose",            new float[] {255, 228, 225});
		table.put("Moccasin",             new float[] {255, 228, 181});
		table.put("NavajoWhite",          new float[] {255, 222, 173});
		table.put("Navy",                 new float[] {  0,   0, 128});
		table.put("OldLace",              new float[] {253, 245, 230});
		table.put("Olive",                new float[] {128, 128,   0});
		table.put("OliveDrab",            new float[] {107, 142,  35});
		table.put("Orange",               new float[] {255, 165,   0});
		table.put("OrangeRed",            new float[] {255,  69,   0});
		table.put("Orchid",               new float[] {218, 112, 214});
		table.put("PaleGoldenrod",        new float[] {238, 232, 170});
		table.put("PaleGreen",            new float[] {152, 251, 152});
		table.put("PaleTurquoise",        new float[] {175, 238, 238});
		table.put("PaleVioletRed",        new float[] {219, 112, 147});
		table.put("PapayaWhip",           new float[] {255, 239, 213});
		table.put("PeachPuff",            new float[] {255, 218, 185});
		table.put("Peru",                 new float[] {205, 133,  63});
		table.put("Pink",                 new float[] {255, 192, 203});
		table.put("Plum",                 new float[] {221, 160, 221});
		table.put("PowderBlue",           new float[] {176, 224, 230});
		table.put("Purple",               new float[] {128,   0, 128});
		table.put("Red",                  new float[] {255,   0,   0});
		table.put("RosyBrown",            new float[] {188, 143, 143});
		table.put("RoyalBlue",            new float[] { 65, 105, 225});
		table.put("SaddleBrown",          new float[] {139,  69,  19});
		table.put("Salmon",               new float[] {250, 128, 114});
		table.put("SandyBrown",           new float[] {244, 164,  96});
		table.put("SeaGreen",             new float[] { 46, 139,  87});
		table.put("SeaShell",             new float[] {255, 245, 238});
		table.put("Sienna",               new float[] {160,  82,  45});
		table.put("Silver",               new float[] {192, 192, 192});
		table.put("SkyBlue",              new float[] {135, 206, 235});
		table.put("SlateBlue",            new float[] {106,  90, 205});
		table.put("SlateGray",            new float[] {112, 128, 144});
		table.put("Snow",                 new float[] {255, 250, 250});
		table.put("SpringGreen",          new float[] {  0, 255, 127});
		table.put("SteelBlue",            new float[] { 70, 130, 180});
		table.put("Tan",                  new float[] {210, 180, 140});
		table.put("Teal",                 new float[] {  0, 128, 128});
		table.put("Thistle",              new float[] {216, 191, 216});
		table.put("Tomato",               new float[] {255,  99,  71});
		table.put("Turquoise",            new float[] { 64, 224, 208});
		table.put("Violet",               new float[] {238, 130, 238});
		table.put("Wheat",                new float[] {245, 222, 179});
		table.put("White",                new float[] {255, 255, 255});
		table.put("WhiteSmoke",           new float[] {245, 245, 245});
		table.put("Yellow",               new float[] {255, 255,   0});
		table.put("YellowGreen",          new float[] {154, 205,  50});
	}

	/**
	 * Stores the spec without validating it; an unparsable spec only shows up later as black
	 * components.
	 */
	Color(String c) {
		color = c;
	}
	
	String getColor() {
		return color;
	}
	
	/**
	 * Replacing the spec changes what later getR, getG, getB and isTransparent calls return, since
	 * nothing is cached.
	 */
	void setColor(String c) {
		color = c;
	}
	
    /**
     * Returns the same field as getColor, so the name of a colour is its raw spec string, for
     * example 255,0,0 for a comma spec.
     */
    String getName() {
        return color;
    }
    
    /**
     * Table colours return their stored float directly, e.g. Tomato gives 255; otherwise the red
     * of the parsed java.awt.Color, still on the 0 to 255 scale, so 255,99,71 also gives 255.
     */
    public float getR() {
    	if (table.containsKey(getColor())) {
    		float[] c = table.get(getColor());
    		return c[0];
    	}
    	return getColorValue().getRed();
    }
    
    /**
     * Same lookup as getR using the second table slot; Tomato and 255,99,71 both give 99.
     */
    public float getG() {
    	if (table.containsKey(getColor())) {
    		float[] c = table.get(getColor());
    		return c[1];
    	}
    	return getColorValue().getGreen();
    }

    /**
     * Uses the third table slot; Tomato gives 71, and an unrecognized name such as tomato falls
     * through to parsing and gives 0, as for black.
     */
    public float getB() {
    	if (table.containsKey(getColor())) {
    		float[] c = table.get(getColor());
    		return c[2];
    	}
    	return getColorValue().getBlue();
    }
    
    /**
     * Exact, case-sensitive comparison. Transparent is not in the table and is not parsable, so
     * its components read as black; only this check tells it apart from real black.
     */
    public boolean isTransparent() {
    	return getColor().equals("Transparent");
    }
    
    /**
     * Parses a spec that is not a table name. Without a comma, only an exactly eight-character
     * string is tried, read as four two-digit hex pairs for red, green, blue and alpha; with
     * commas, exactly three decimal parts are required. Every other shape and every parse or range
     * failure yields opaque black.
     */
    private java.awt.Color getColorValue() {
    	String c = getColor();
    	if (c.indexOf(',') < 0) {
    		// Example: FF8000CC gives red 255, green 128, blue 0 and alpha 204; alpha is not used
    		// by the getters.
    		if (c.length() == 8) {
        		// A bad pair such as ZZ throws NumberFormatException, and a signed pair such as -1
        		// parses to a negative value that the Color constructor rejects; both are caught
        		// and fall through to black.
        		try {
        			return new java.awt.Color(
        					Integer.parseInt(c.substring(0, 2).trim(), 16),
        					Integer.parseInt(c.substring(2, 4).trim(), 16),
        					Integer.parseInt(c.substring(4, 6).trim(), 16),
        					Integer.parseInt(c.substring(6, 8).trim(), 16)
        					);
        		} catch (Exception e) {
        			
        		}
    		}
    		
    		// Reached for comma-free specs of other lengths, such as red or the six-digit FF0000,
    		// and for failed hex parses.
    		return new java.awt.Color(0, 0, 0);
    	} else {
    		// split drops trailing empty strings, so 1,2, yields two parts and is rejected below,
    		// while 1,2,3,4 yields four and is rejected too.
    		String[] values = c.split(",");
    		if (values.length != 3) {
        		return new java.awt.Color(0, 0, 0);
    		}
    		// Parts are trimmed, so 255, 128, 0 works; a non-number or a value outside 0 to 255,
    		// such as 256, throws and is turned into black.
    		try {
    			return new java.awt.Color(
    				Integer.valueOf(values[0].trim()),
    				Integer.valueOf(values[1].trim()),
    				Integer.valueOf(values[2].trim())
    				);
    		} catch (Exception e) {
        		return new java.awt.Color(0, 0, 0);
    		}
    		
    	}
    }
}
