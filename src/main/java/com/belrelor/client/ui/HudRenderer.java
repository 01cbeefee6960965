/*
 * Draws three HUD elements each frame from ClientState and the player list: an info panel with a
 * team count and the local kill count, a right-aligned killfeed, and a panel with the player's
 * head and name. onHudRender returns before drawing when any needed client object is null or the
 * client option flag is set, then calls the three renderers in that order. The info and head
 * panels read the same horizontal setting but take opposite sides. drawPanel gives both panels the
 * same bordered background.
 */
package com.belrelor.client.ui;

import com.belrelor.client.state.ClientState;

import java.util.Collection;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_268;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_640;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class HudRenderer implements HudRenderCallback {
	private static final int RESERVED_MINIMAP_WIDTH = 72;
	private static final int RESERVED_MINIMAP_HEIGHT = 120;
	private static final int PADDING = 6;
	private static final int HUD_MARGIN = 8;
	private static final int KILLFEED_MARGIN_X = 18;
	private static final int KILLFEED_MARGIN_Y = 48;
	private static final int HEAD_SIZE = 20;
	private static final int BACKGROUND_COLOR = 0xCC000000;
	private static final int BORDER_COLOR = 0x55FFFFFF;
	private static final int TEXT_COLOR = 0xFFFFFFFF;
	private static final int KILLFEED_COLOR = 0xFFFF5555;

	@Override
	public void onHudRender(class_332 context, class_9779 tickCounter) {
		class_310 client = class_310.method_1551();
		// The head panel dereferences the player and the method_1562() result, so a null in any of
		// these skips the whole frame.
		if (client == null || client.field_1724 == null || client.field_1687 == null || client.method_1562() == null) {
			return;
		}

		if (client.field_1690.field_1842) {
			return;
		}

		class_327 textRenderer = client.field_1772;
		renderInfoPanel(context, client, textRenderer);
		renderKillfeed(context, client, textRenderer);
		renderHeadPanel(context, client, textRenderer);
	}

	private void renderInfoPanel(class_332 context, class_310 client, class_327 textRenderer) {
		// With TOP the panel starts 8 px down; with BOTTOM it starts at 120 + 6 = 126 px.
		boolean hudTop = ClientState.getHudVertical() == ClientState.HudVertical.TOP;
		// At the bottom position the panel sits below the space reserved for the minimap
		int boxY = hudTop ? HUD_MARGIN : (RESERVED_MINIMAP_HEIGHT + PADDING);

		String infoText = "👥 " + getTeamCount(client) + "   " + "⚔ " + ClientState.getKills();
		int textWidth = textRenderer.method_1727(infoText);
		int lineHeight = textRenderer.field_2000 + 2;
		// The box is the text plus 6 px on each side, so 60 px of text gives a 72 px box; its
		// height is 12 plus the font height plus 2.
		int boxWidth = textWidth + (PADDING * 2);
		int boxHeight = (PADDING * 2) + lineHeight;
		boolean hudRight = ClientState.getHudHorizontal() == ClientState.HudHorizontal.RIGHT;
		// RIGHT puts the box's right edge 8 px in from the window width; LEFT starts it at x = 6,
		// two pixels left of the margin.
		int boxX = hudRight ? (client.method_22683().method_4486() - HUD_MARGIN - boxWidth) : (HUD_MARGIN - 2);

		drawPanel(context, boxX, boxY, boxWidth, boxHeight);
		int textX = boxX + PADDING;
		int textY = boxY + PADDING;
		context.method_25303(textRenderer, infoText, textX, textY, TEXT_COLOR);
	}

	private void renderKillfeed(class_332 context, class_310 client, class_327 textRenderer) {
		List<ClientState.KillfeedEntry> entries = ClientState.getKillfeedEntries();
		if (entries.isEmpty()) {
			return;
		}

		int lineHeight = textRenderer.field_2000 + 2;
		// Lines stack upward from a start point above the bottom edge, and the list is walked from
		// its end, so the newest entry sits lowest. With a 240 px height and a 9 px font,
		// lineHeight is 11, so rows fall at 181, 170 and 159.
		int y = client.method_22683().method_4502() - KILLFEED_MARGIN_Y - lineHeight;
		for (int i = entries.size() - 1; i >= 0; i--) {
			String message = entries.get(i).message();
			int width = textRenderer.method_1727(message);
			// Each line is right-aligned on its own width, 18 px in from the right edge.
			int x = client.method_22683().method_4486() - KILLFEED_MARGIN_X - width;
			context.method_25303(textRenderer, message, x, y, KILLFEED_COLOR);
			y -= lineHeight;
		}
	}

	private void renderHeadPanel(class_332 context, class_310 client, class_327 textRenderer) {
		// Looks up the player's list entry by profile id. When there is no entry, the skin comes
		// from the player object instead, so a head is drawn either way.
		class_640 entry = client.method_1562().method_2871(client.field_1724.method_7334().getId());
		String playerName = client.field_1724.method_7334().getName();
		class_2960 skin = entry != null
			? entry.method_52810().comp_1626()
			: client.field_1724.method_52814().comp_1626();

		int textWidth = textRenderer.method_1727(playerName);
		int boxWidth = PADDING + HEAD_SIZE + PADDING + textWidth + PADDING;
		int boxHeight = PADDING + HEAD_SIZE + PADDING;
		boolean hudIsRight = ClientState.getHudHorizontal() == ClientState.HudHorizontal.RIGHT;
		// The head panel sits opposite the info panel: LEFT places it at the right edge and RIGHT
		// at the left.
		boolean headOnRight = !hudIsRight;
		// On the right, the right edge is fixed first and the left edge is derived from it; a 320
		// px width and an 80 px box give x from 232 to 312.
		int boxX2 = headOnRight ? (client.method_22683().method_4486() - HUD_MARGIN) : (HUD_MARGIN + boxWidth);
		int boxX1 = headOnRight ? (boxX2 - boxWidth) : HUD_MARGIN;
		int boxY1 = HUD_MARGIN;

		drawPanel(context, boxX1, boxY1, boxWidth, boxHeight);
		int headX = boxX1 + PADDING;
		int headY = boxY1 + PADDING;
		drawHead(context, skin, headX, headY, HEAD_SIZE);

		int textX = headX + HEAD_SIZE + PADDING;
		// Centres the name against the 20 px head; with a 9 px font the offset is (20 - 9) / 2 =
		// 5, since integer division rounds down.
		int textY = headY + ((HEAD_SIZE - textRenderer.field_2000) / 2);
		context.method_25303(textRenderer, playerName, textX, textY, TEXT_COLOR);
	}

	private void drawHead(class_332 context, class_2960 skin, int x, int y, int size) {
		// Face layer, then the hat overlay layer of the skin texture
		context.method_25293(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
		// The overlay reads the 8 by 8 block at u = 40 instead of u = 8, and both draws stretch
		// that block from the 64 by 64 texture to size pixels, here 20.
		context.method_25293(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
	}

	private void drawPanel(class_332 context, int x1, int y1, int width, int height) {
		// Four 1 px strips frame the box just outside its area, and then the fill covers the
		// inside. Each fill call takes two corner points, not a width and height.
		context.method_25294(x1 - 1, y1 - 1, x1 + width + 1, y1, BORDER_COLOR);
		context.method_25294(x1 - 1, y1 + height, x1 + width + 1, y1 + height + 1, BORDER_COLOR);
		context.method_25294(x1 - 1, y1, x1, y1 + height, BORDER_COLOR);
		context.method_25294(x1 + width, y1, x1 + width + 1, y1 + height, BORDER_COLOR);
		context.method_25294(x1, y1, x1 + width, y1 + height, BACKGROUND_COLOR);
	}

	private int getTeamCount(class_310 client) {
		Collection<class_640> entries = client.method_1562().method_2880();
		int teamCount = 0;
		for (class_640 entry : entries) {
			class_268 team = entry.method_2955();
			// Counts only entries whose team name equals "Jugadores"; players with no team are
			// skipped.
			if (team != null && "Jugadores".equals(team.method_1197())) {
				teamCount++;
			}
		}

		// When nobody is on that team, the count falls back to every listed player, so five
		// players with no such team show 5 rather than 0.
		return teamCount > 0 ? teamCount : entries.size();
	}
}
