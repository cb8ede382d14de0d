/*
 * Drives the profile screen end to end for dealer02. It writes a 40x30 PNG into the shared
 * Pictures folder, logs in, opens the profile from the main screen, and checks the account fields
 * and the two ship-to rows the server returns. It then taps the avatar and picks that file in the
 * image picker. It waits until the server store holds an avatar for dealer02 whose bytes equal the
 * file on disk. Finally it reopens the profile and expects a drawable of the same 40x30 size.
 */
package caltadex.com.vn.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.asksira.bsimagepicker.BSImagePicker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import de.hdodenhof.circleimageview.CircleImageView;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;

/** The profile screen and a new avatar picked from the device's pictures. */
public class ProfileTest extends AppTestBase {

    @Test
    public void profileShowsTheAccountAndTakesANewAvatar() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder must exist before the image is written, and the picker lists the images it
        // finds here.
        pictures.mkdirs();
        File png = new File(pictures, "me.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);

        MainActivity main = loginToMain();
        ProfileActivity p = openOther(main, R.id.llProfile, ProfileActivity.class);
        // The name field fills only once the profile reply is handled, so the field checks wait on
        // it instead of reading at once.
        waitFor("profile", () -> !text(p, R.id.txtName).isEmpty());
        assertEquals("1000456 - dealer02", text(p, R.id.txtName));
        assertEquals("1,500,000,000", text(p, R.id.txtValueCreditLimit));
        assertEquals("Net 45 days", text(p, R.id.txtPaymentValue));
        assertEquals("Hoang An Materials", text(p, R.id.txtValueNameCompany));
        assertEquals("Bui Thu Ha", text(p, R.id.txtName1));
        assertEquals("Dealer owner", text(p, R.id.txtValueRole));
        RecyclerView shipTos = p.findViewById(R.id.rvShiptoCode);
        assertEquals(2, shipTos.getAdapter().getItemCount());

        click(p, R.id.circleimageview);
        BSImagePicker picker = fragment(p, BSImagePicker.class);
        // The picker's root layout holds the image list as its third child, so a change to that
        // layout's child order breaks this cast.
        ListView images = (ListView) ((android.view.ViewGroup) picker.getView()).getChildAt(2);
        tapItem(images, "me.png");
        waitFor("avatar stored", () -> server.store().avatars().containsKey("dealer02"));
        // the picked file was resized in place before the upload
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.store().avatars().get("dealer02").bytes);

        // opened again, the profile shows the avatar the server now serves
        p.onBackPressed();
        click(main, R.id.llProfile);
        // The second click starts a fresh profile activity, so the avatar is loaded again from the
        // server instead of being kept from the first screen.
        ProfileActivity again = next(ProfileActivity.class);
        CircleImageView avatar = again.findViewById(R.id.circleimageview);
        // Requiring the generated image's 40x30 size means a drawable of any other size does not
        // pass.
        waitFor("the new avatar", () -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() == 40 && avatar.getDrawable().getIntrinsicHeight() == 30);
    }
}
