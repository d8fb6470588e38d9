package helicopter.manager.law.remaining;

/** A file of the account check that is uploaded: its name, its address on the server and its kind (front or back). */
public class UploadFileInfo {
    public String fileName;
    public String filePath;
    public String fileType;
}
