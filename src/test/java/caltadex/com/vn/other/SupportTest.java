/*
 * Tests the support screens: the case list with its date-range and status filters, creating a case
 * with a PDF attachment, the header email icons that open the creation form, and a case's detail.
 * The helpers read rows from the RecyclerView's laid-out children, so they see only rows that are
 * on screen. expectCases polls until the joined subjects match. Expected labels come from the
 * seed's "vi" entries through seedLabel, and created cases are checked against the server store's
 * list.
 */
package caltadex.com.vn.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;

/** The support cases list, creating a case with an attachment, a case's detail. */
public class SupportTest extends AppTestBase {

    static RecyclerView list(SupportActivity s) {
        return s.findViewById(R.id.rvSupport);
    }

    /** Subjects of the rows on screen, "" while it shows no data. */
    static String subjects(SupportActivity s) {
        // A visible no-data view yields "", so an empty result compares as the empty string even
        // if stale rows are still attached.
        if (s.findViewById(R.id.txtNodata).getVisibility() == View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        RecyclerView rv = list(s);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Subjects are joined with "|" in child order; for example, two rows give "Late
            // truck|Setting time of PCB40".
            b.append(i == 0 ? "" : "|").append(text(rv.getChildAt(i), R.id.txtSubjectCustom));
        }
        return b.toString();
    }

    /** Waits until the list shows these subjects (the reply handled), else fails showing what it shows. */
    static void expectCases(SupportActivity s, String expected) {
        try {
            waitFor("cases " + expected, () -> expected.equals(subjects(s)));
        } catch (AssertionError e) {
            // Asserting again after the timeout replaces the wait's message with one that shows
            // the expected and the actual subjects.
            assertEquals(expected, subjects(s));
        }
    }

    String seedLabel(String table, String code) {
        // Reads table → code → "vi". For example, ("support_statuses", "1") gives status 1's label
        // as the screen shows it.
        return server.store().seed().getAsJsonObject(table).getAsJsonObject(code).get("vi").getAsString();
    }

    @Test
    public void listShowsLastSevenDaysThenDateRangeAndStatusOnTheFirstVisit() {
        SupportActivity s = openOther(loginToMain(), R.id.llSupport, SupportActivity.class);
        // The list's default date range holds only the newest case.
        expectCases(s, "Late truck");
        View row = list(s).getChildAt(0);
        assertEquals(seedLabel("support_statuses", "1"), text(row, R.id.txtLevel));
        assertEquals("Bui Thu Ha", text(row, R.id.txtName));

        click(s, R.id.llCalendar);
        // Moving the start 14 days back brings the older case into range.
        LocalDate from = LocalDate.now().minusDays(14);
        pickDate(from);
        pickDate(LocalDate.now());
        // The date field begins with the start day as day-month-year, with a two-digit day and
        // month: day 5 of month 3 reads "05-03-" followed by the year.
        assertTrue(text(s, R.id.txtDate).startsWith(String.format("%02d-%02d-%d", from.getDayOfMonth(), from.getMonthValue(), from.getYear())));
        expectCases(s, "Late truck|Setting time of PCB40");

        click(s, R.id.llFilter);
        // Status 3 leaves only the older case. Status 2 matches no case, so the no-data view shows
        // and subjects gives "".
        choose(s, seedLabel("support_statuses", "3"));
        expectCases(s, "Setting time of PCB40");
        click(s, R.id.llFilter);
        choose(s, seedLabel("support_statuses", "2"));
        expectCases(s, "");
    }

    @Test
    public void createCaseWithAttachmentFromTheList() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A minimal PDF body in ASCII. The stored case's base64 attachment data is decoded later
        // and compared with these bytes as text.
        byte[] pdf = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes("US-ASCII");
        Files.write(new File(downloads, "cracks.pdf").toPath(), pdf);

        SupportActivity s = openOther(loginToMain(), R.id.llSupport, SupportActivity.class);
        expectCases(s, "Late truck");
        click(s, R.id.ivAdd);
        CreateSupportActivity c = next(CreateSupportActivity.class);
        assertEquals("Bui Thu Ha", text(c, R.id.txtUse));
        assertEquals("0908 333 444", text(c, R.id.txtPhone));
        click(c, R.id.txtType);
        choose(c, seedLabel("support_types", "2"));
        assertEquals(seedLabel("support_types", "2"), text(c, R.id.txtType));
        type(c, R.id.edtTitle, "Cracked bags");
        type(c, R.id.edtDes, "Ten bags arrived cracked.");

        // the picker asks for storage access first; the user allows it
        click(c, R.id.lblBrown);
        // Tapping browse requests storage access with code 112. Robolectric grants it only on the
        // shadow application, and the test then delivers the result itself.
        assertEquals(112, shadowOf(c).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // On a device the picker's /mnt leads to the shared storage (/mnt/sdcard); Robolectric keeps it in a temp folder
        c.properties.root = c.properties.offset = downloads.getParentFile();
        // Calling the handler directly with a granted result is what makes the activity create and
        // show its file dialog.
        c.onRequestPermissionsResult(112, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog picker = c.dialog;
        assertTrue(picker.isShowing());
        ListView files = picker.findViewById(com.github.angads25.filepicker.R.id.fileList);
        tapItem(files, "Download");
        tapItem(files, "cracks.pdf");
        // performClick returns true only when a listener handled the click, so this also checks
        // that the select button is wired.
        assertTrue(picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick());
        assertEquals("cracks.pdf", text(c, R.id.lblUpSize));

        // The new case is appended to the store's list, so it ends up at index `before`.
        int before = server.store().cases().size();
        click(c, R.id.txtCreateCase);
        waitFor("case stored", () -> server.store().cases().size() == before + 1);
        Dialog done = message();
        assertEquals("Đã tạo yêu cầu hỗ trợ.", content(done));
        JsonObject k = server.store().cases().get(before);
        assertEquals("2", k.get("type").getAsString());
        assertEquals("Cracked bags", k.get("subject").getAsString());
        assertEquals("Ten bags arrived cracked.", k.get("description").getAsString());
        assertEquals("Bui Thu Ha", k.get("owner_name").getAsString());
        assertEquals("0908 333 444", k.get("phone").getAsString());
        assertEquals("cracks.pdf", k.get("attachment").getAsString());
        // attachment_data holds the file's bytes as base64.
        assertEquals(new String(pdf, "US-ASCII"), new String(Base64.getDecoder().decode(k.get("attachment_data").getAsString()), "US-ASCII"));

        ok(done);
        assertTrue(c.isFinishing());
        // After the form finishes, the list that opened it reloads and shows the new case first.
        expectCases(s, "Cracked bags|Late truck");
    }

    @Test
    public void headerEmailIconsOpenTheFormAndARefusedCaseStaysOnIt() {
        MainActivity main = loginToMain();
        click(main, R.id.ivEmail);
        CreateSupportActivity fromMain = next(CreateSupportActivity.class);
        assertEquals("Bui Thu Ha", text(fromMain, R.id.txtUse));
        // Going back closes this form, so the next call to next() returns the form opened from the
        // profile.
        fromMain.onBackPressed();

        ProfileActivity profile = openOther(main, R.id.llProfile, ProfileActivity.class);
        click(profile, R.id.ivEmail);
        CreateSupportActivity c = next(CreateSupportActivity.class);
        type(c, R.id.edtDes, "No subject given.");
        int before = server.store().cases().size();
        // With no title, the app refuses before any request is sent: the message shows and the
        // store's count stays the same.
        click(c, R.id.txtCreateCase);
        Dialog refused = message();
        assertEquals("Vui lòng nhập tiêu đề.", content(refused));
        assertEquals(before, server.store().cases().size());
        ok(refused);
        // A refusal keeps the form open so the title can be entered.
        assertFalse(c.isFinishing());

        type(c, R.id.edtTitle, "Invoice copy");
        click(c, R.id.txtCreateCase);
        waitFor("case stored", () -> server.store().cases().size() == before + 1);
        // A case sent without a file stores an empty attachment name.
        assertEquals("", server.store().cases().get(before).get("attachment").getAsString());
        ok(message());
        // not opened from the list: the list is opened after
        SupportActivity s = next(SupportActivity.class);
        expectCases(s, "Invoice copy|Late truck");
    }

    @Test
    public void detailShowsTheCaseAndItsSolutions() {
        SupportActivity s = openOther(loginToMain(), R.id.llSupport, SupportActivity.class);
        expectCases(s, "Late truck");
        click(s, R.id.llCalendar);
        pickDate(LocalDate.now().minusDays(14));
        pickDate(LocalDate.now());
        expectCases(s, "Late truck|Setting time of PCB40");
        // Clicking the second row's foreground opens the older case's detail.
        click(list(s).getChildAt(1), R.id.drag_item);
        DetailSupportActivity d = next(DetailSupportActivity.class);
        assertEquals("Setting time of PCB40", text(d, R.id.txtTitle));
        assertEquals(seedLabel("support_statuses", "3"), text(d, R.id.txtValueStatus));
        assertEquals("Bui Thu Ha", text(d, R.id.txtNameCus));
        assertEquals("Concrete with PCB40 set slowly in cold weather.", text(d, R.id.txtDes));
        RecyclerView solutions = d.findViewById(R.id.rvData);
        assertEquals(2, solutions.getAdapter().getItemCount());
        // The solution rows are read by adapter position; each row shows the solution's code, its
        // kind and its text in separate fields.
        assertEquals("SOL-0002", text(row(solutions, 0), R.id.txtName));
        assertEquals("Site visit", text(row(solutions, 0), R.id.txtContent));
        assertEquals("Use an accelerating admixture below 10 degrees.", text(row(solutions, 1), R.id.txtStatus));
    }
}
