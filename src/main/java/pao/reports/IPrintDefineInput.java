/*
 * Loads a definition from a file path and exposes the result.
 */
package pao.reports;

import java.io.FileNotFoundException;

interface IPrintDefineInput {

	IPrintDefine getDefine();
	boolean load(String filePath) throws FileNotFoundException;
	

}
