// Stand-in for Gera's order API (Constantes.URL_GERA): kits to choose, orders and their items, cut items, promotions and gifts, delivery addresses and options, payment plans, closing, installments and the billet.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.Dados.Consultora;
import standin.Dados.Produto;
import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

/**
 * Orders live in {@link Dados#pedidos} as the Order JSON the app reads, plus a few keys of the stand-in's own
 * (representativeCode, aberto, deliveryOptionCode, promocoesEscolhidas, parcelas). Seeded orders come in short form
 * (itens, brindes, opcaoEntrega, plano, status, datas) and are built here on first use. Totals, cut items, gifts,
 * delivery value, plans offered, the checks at closing and the installments are computed from what the app sent.
 */
class GeraPedidos {

    /**
     * Status names indexed by status code; codes 0 and 7 have no name, and muda needs a code from
     * 0 to 8.
     */
    private static final String[] STATUS = {"", "Criado", "Cancelado", "Em separação", "Pendente", "Em transporte", "Entregue", "", "Aprovado"};
    /**
     * Used by moeda, with a comma for decimals and a dot for thousands: 1234.5 prints as R$
     * 1.234,50.
     */
    private static final Locale BR = new Locale("pt", "BR");

    private final Dados dados;
    /**
     * The caller, set by atende from her bearer token. visivel and every lookup that filters by
     * her depend on it, so it is only meaningful within one atende call on this instance.
     */
    private Consultora eu;

    GeraPedidos(Dados dados) {
        this.dados = dados;
    }

    /**
     * Gera asks this before its own GET-only check to decide which requests come here; a sellers
     * path is taken only when its third segment is itemstochoose.
     */
    static boolean trata(Pedido p) {
        String r = p.seg(0);
        return r.equals("orders") || r.equals("installments") || r.equals("boletos")
                || (r.equals("sellers") && p.seg(2).equals("itemstochoose"));
    }

    Resposta atende(Pedido p) {
        // Billet PDFs are served before the token check, so the URL that relatorio hands out opens
        // without a bearer.
        if (p.seg(0).equals("boletos")) return boleto(p);
        Integer usuario = p.bearer() == null ? null : dados.tokensGera.get(p.bearer());
        if (usuario == null) {
            return ServidorStandIn.json(401, ServidorStandIn.mensagem("Authorization has been denied for this request."));
        }
        eu = dados.consultora(usuario);
        // Seeded orders in short form have no items key. Each is expanded through semente on the
        // first request that reaches this point, before any routing, so every handler sees full
        // orders. The expanded form replaces the seed in Dados, so the expansion happens only once
        // per order.
        for (int i = 0; i < dados.pedidos.size(); i++) {
            if (!dados.pedidos.get(i).has("items")) dados.pedidos.set(i, semente(dados.pedidos.get(i)));
        }
        String m = p.metodo;
        int n = p.segmentos.size();
        // Only GET sellers/{id}/itemsToChoose is served here; other methods get 404.
        if (p.seg(0).equals("sellers")) return m.equals("GET") ? itensParaEscolher(p) : ServidorStandIn.naoEncontrado(p);
        if (p.seg(0).equals("installments")) {
            if (n == 1 && m.equals("GET")) return parcelas(p);
            // installments/{n}/report gives the billet URL for one installment.
            if (n == 3 && m.equals("GET") && p.seg(2).equals("report")) return relatorio(p.seg(1));
            return ServidorStandIn.naoEncontrado(p);
        }
        if (n == 1 && m.equals("GET")) return lista(p);
        if (n == 1 && m.equals("POST")) return cria(p);
        // "retrieved" is matched before the order lookup because it is not an order number.
        if (n == 2 && m.equals("POST") && p.seg(1).equals("retrieved")) return emAberto(p);
        // Orders of consultants the caller cannot see are answered as not found.
        JsonObject o = pedido(p.seg(1));
        if (o == null) return erro(404, "Pedido " + p.segmentos.get(1) + " não encontrado.");
        String acao = p.seg(2);
        if (n == 2 && m.equals("GET")) return ServidorStandIn.ok(o);
        if (m.equals("GET") && n == 3 && acao.equals("deliveryaddresses")) return enderecos(o);
        if (m.equals("GET") && n == 3 && acao.equals("deliveryoptions")) return opcoesEntrega(o);
        if (m.equals("GET") && n == 3 && acao.equals("paymentplans")) return planos(o);
        if (!m.equals("POST")) return ServidorStandIn.naoEncontrado(p);
        // closed is routed before the open check below; fecha makes that check itself.
        if (acao.equals("closed") && n == 3) return fecha(o);
        // Every other POST changes the order, so it is refused once the order is closed or
        // cancelled.
        if (!o.get("aberto").getAsBoolean()) return erro(400, "O pedido " + o.get("number").getAsInt() + " não está mais em digitação.");
        if (acao.equals("items") && n == 3) return adicionaItens(o, p);
        if (acao.equals("promotions") && n == 3) return promocoes(o);
        // The path is orders/{n}/promotions/{code}/rewards/{giftNumber}/{giftItemNumber}, seven
        // segments.
        if (acao.equals("promotions") && n == 7 && p.seg(4).equals("rewards")) return escolheBrindes(o, p);
        if (acao.equals("deliveryaddresses") && n == 3) return escolheEndereco(o, p);
        if (acao.equals("deliveryoptions") && n == 3) return escolheOpcaoEntrega(o, p);
        if (acao.equals("paymentplans") && n == 3) return escolhePlano(o, p);
        return ServidorStandIn.naoEncontrado(p);
    }

    // ---------------------------------------------------------------- kits, creation, open order, items

    // sellers/{id}/itemsToChoose?businessModelCode=: the kits of the business model, due on the seller's first order of the cycle
    private Resposta itensParaEscolher(Pedido p) {
        // Kits are listed only for a seller the caller can see.
        Consultora c = visivel(p.seg(1));
        if (c == null) return erro(404, "Revendedor(a) " + p.segmentos.get(1) + " não encontrado(a).");
        JsonArray lista = new JsonArray();
        int modelo = p.inteiro("businessModelCode", 0);
        // If she already has an order in the current cycle that is not cancelled, the kits were
        // due on that one, and the list is empty.
        for (JsonObject o : dados.pedidos) {
            if (num(o, "representativeCode") == c.code && !cancelado(o)
                    && num(o.getAsJsonObject("businessInformation"), "orderingCycle") == dados.cicloAtual) {
                return ServidorStandIn.ok(lista);
            }
        }
        for (JsonObject kit : dados.kits) {
            // Only kits of the requested business model are listed; without businessModelCode it
            // is 0, which matches kits with no model code or a zero one.
            if (num(kit, "businessModelCode") != modelo) continue;
            JsonObject k = kit.deepCopy();
            // Each product gets the kit's quantity, written on a copy so the stored kit is
            // untouched.
            for (JsonElement e : k.getAsJsonArray("products")) e.getAsJsonObject().addProperty("quantity", num(kit, "quantity"));
            lista.add(k);
        }
        return ServidorStandIn.ok(lista);
    }

    // POST orders/: a new order of the representative (an order still open for her is cancelled), with the kits chosen
    private Resposta cria(Pedido p) {
        JsonObject corpo = p.json();
        if (corpo == null) return erro(400, "Corpo da requisição inválido.");
        // representativeCode is read as text and parsed, so a number and a numeric string both
        // work; she must be the caller or in her team.
        Consultora c = visivel(texto(corpo, "representativeCode"));
        if (c == null) return erro(404, "Revendedor(a) " + texto(corpo, "representativeCode") + " não encontrado(a).");
        if (c.blocked) return erro(400, "Revendedor(a) " + c.code + " bloqueado(a) para pedidos: há títulos vencidos.");
        int modelo = num(corpo, "businessModelCode");
        // The business model must be one assigned to her.
        if (!c.businessModels.contains(modelo)) return erro(400, "Modelo comercial " + modelo + " não disponível para o(a) revendedor(a) " + c.code + ".");
        List<JsonObject> kits = new ArrayList<>();
        // Every chosen kit product is checked before anything changes, so an invalid one leaves
        // her current open order untouched.
        if (corpo.has("itemsToChoose")) {
            for (JsonElement e : corpo.getAsJsonArray("itemsToChoose")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject produto = produtoDoKit(num(item, "itemToChooseCode"), num(item, "productCode"));
                if (produto == null) return erro(400, "Item para escolha " + num(item, "itemToChooseCode") + "/" + num(item, "productCode") + " inválido.");
                JsonObject escolhido = produto.deepCopy();
                // A missing, zero or negative quantity counts as 1.
                escolhido.addProperty("quantity", Math.max(1, num(item, "quantity")));
                kits.add(escolhido);
            }
        }
        // Only one order stays open per representative: any still open is cancelled (status 2),
        // with a cancellation date, before the new one is made.
        for (JsonObject o : dados.pedidos) {
            if (num(o, "representativeCode") == c.code && o.get("aberto").getAsBoolean()) {
                o.addProperty("aberto", false);
                muda(o, 2, null);
                o.getAsJsonObject("businessInformation").addProperty("cancellationDate", agora());
            }
        }
        // The new order takes its number from proximoNumero, with the current cycle and date.
        JsonObject o = novo(c, proximoNumero(), modelo, dados.cicloAtual, agora());
        o.addProperty("accountingAccountCode", num(corpo, "accountingAccountCode"));
        o.addProperty("startNewCycle", corpo.has("startNewCycle") && corpo.get("startNewCycle").getAsBoolean());
        o.getAsJsonObject("businessInformation").addProperty("distributionCenterCode", num(corpo, "distributionCenterCode"));
        o.getAsJsonObject("businessInformation").addProperty("isWithdrawalCenter", corpo.has("isWithdrawalCenter") && corpo.get("isWithdrawalCenter").getAsBoolean());
        for (JsonObject kit : kits) {
            // Kit lines are priced at the kit product's price with no profit margin (kit = true).
            // Two kits with the same product code merge into one line.
            poeItem(o, num(kit, "code"), texto(kit, "name"), num(kit, "quantity"), Double.parseDouble(texto(kit, "price")), 0, true);
        }
        // Totals must be computed before the order is stored and returned, since novo leaves them
        // empty.
        recalcula(o);
        dados.pedidos.add(o);
        return ServidorStandIn.json(201, o);
    }

    // POST orders/retrieved {representativeCode}: her open order, or 204
    private Resposta emAberto(Pedido p) {
        JsonObject corpo = p.json();
        // A missing body, an unknown code and a consultant outside the caller's team all give 404.
        Consultora c = corpo == null ? null : visivel(texto(corpo, "representativeCode"));
        if (c == null) return erro(404, "Revendedor(a) não encontrado(a).");
        for (JsonObject o : dados.pedidos) {
            if (num(o, "representativeCode") == c.code && o.get("aberto").getAsBoolean()) return ServidorStandIn.ok(o);
        }
        // With no open order, the answer is 204 with an empty body.
        return new Resposta(204, "application/json; charset=utf-8", new byte[0]);
    }

    // POST orders/{n}/items [{productCode, quantity}]: catalogue items of the cycle, within stock; the rest is cut
    private Resposta adicionaItens(JsonObject o, Pedido p) {
        JsonElement corpo;
        try {
            // The body is a bare JSON array, so it is parsed here rather than through p.json();
            // malformed JSON counts as missing.
            corpo = new JsonParser().parse(p.corpo);
        } catch (RuntimeException e) {
            corpo = null;
        }
        if (corpo == null || !corpo.isJsonArray() || corpo.getAsJsonArray().size() == 0) return erro(400, "Informe os itens do pedido.");
        // All quantities are checked first, so one zero, negative or missing quantity rejects the
        // whole batch before any item is added.
        for (JsonElement e : corpo.getAsJsonArray()) {
            if (num(e.getAsJsonObject(), "quantity") <= 0) return erro(400, "Quantidade inválida para o produto " + num(e.getAsJsonObject(), "productCode") + ".");
        }
        int ciclo = num(o.getAsJsonObject("businessInformation"), "orderingCycle");
        for (JsonElement e : corpo.getAsJsonArray()) {
            int codigo = num(e.getAsJsonObject(), "productCode");
            int quantidade = num(e.getAsJsonObject(), "quantity");
            Produto produto = produto(codigo);
            // A product that is unknown, not stocked at Gera (estoque null) or not sold in the
            // order's cycle is cut whole, with reason 1.
            if (produto == null || produto.estoque == null || !produto.ciclos.contains(ciclo)) {
                corta(o, codigo, produto == null ? "Produto " + codigo : produto.nome, quantidade, produto == null ? 0 : produto.precoPor, 1, "Produto não disponível no ciclo " + ciclo);
                continue;
            }
            // The stock left for this order is estoque minus what the order already holds. E.g.
            // estoque 5, with 3 already in the order and 4 requested, gives 2 added and 2 cut with
            // reason 2. Stock only drops at closing, so several open orders may each claim the
            // same units.
            int aceitos = Math.min(quantidade, Math.max(0, produto.estoque - quantidadeNoPedido(o, codigo)));
            // poeItem merges into the product's existing line.
            if (aceitos > 0) poeItem(o, codigo, produto.nome, aceitos, produto.precoPor, produto.precoDe, false);
            if (aceitos < quantidade) corta(o, codigo, produto.nome, quantidade - aceitos, produto.precoPor, 2, "Produto sem estoque");
        }
        recalcula(o);
        return ServidorStandIn.ok(o);
    }

    // ---------------------------------------------------------------- promotions

    // POST orders/{n}/promotions/: the promotions the order reaches; automatic gifts go in, the others are offered to choose (204: none)
    private Resposta promocoes(JsonObject o) {
        // Thresholds are compared with the catalogue value, which leaves kit lines out.
        double valor = valorCatalogo(o);
        JsonArray adquiridas = new JsonArray();
        JsonArray escolher = new JsonArray();
        // Gifts are kept in validPromotion, which recalcula does not read, so they never change
        // the totals.
        JsonArray brindes = o.getAsJsonArray("validPromotion");
        // Gifts of promotions whose minimum is no longer reached are dropped first, walking
        // backwards so removals skip no element. Gifts of unknown promotions stay.
        for (int i = brindes.size() - 1; i >= 0; i--) {
            JsonObject promo = promocao(num(brindes.get(i).getAsJsonObject(), "promotionCode"));
            if (promo != null && valor < dbl(promo, "minimumValue")) brindes.remove(i);
        }
        for (JsonObject promo : dados.promocoes) {
            if (valor < dbl(promo, "minimumValue")) continue;
            int codigo = num(promo, "code");
            JsonObject p = promo.deepCopy();
            // A promotion with productsToChoose is offered with zero quantities and no rewards
            // until escolheBrindes records a choice. After that it counts as acquired, with the
            // chosen gifts as its rewards.
            if (promo.has("productsToChoose")) {
                if (!o.getAsJsonArray("promocoesEscolhidas").contains(promo.get("code"))) {
                    for (JsonElement e : p.getAsJsonArray("productsToChoose")) e.getAsJsonObject().addProperty("quantity", 0);
                    p.add("rewards", new JsonArray());
                    escolher.add(p);
                    continue;
                }
                JsonArray escolhidos = new JsonArray();
                for (JsonElement b : brindes) {
                    if (num(b.getAsJsonObject(), "promotionCode") == codigo) escolhidos.add(produtoPromocao(b.getAsJsonObject()));
                }
                p.add("rewards", escolhidos);
            } else {
                boolean aplicado = false;
                // Automatic gifts are added only if none of this promotion is in the order yet, so
                // repeated calls do not duplicate them.
                for (JsonElement b : brindes) aplicado |= num(b.getAsJsonObject(), "promotionCode") == codigo;
                if (!aplicado) {
                    for (JsonElement r : promo.getAsJsonArray("rewards")) brindes.add(brinde(codigo, r.getAsJsonObject(), num(r.getAsJsonObject(), "quantity")));
                }
            }
            adquiridas.add(p);
        }
        // With nothing reached and nothing to choose, the answer is 204.
        if (adquiridas.size() == 0 && escolher.size() == 0) return new Resposta(204, "application/json; charset=utf-8", new byte[0]);
        JsonObject r = new JsonObject();
        r.add("acquiredPromotion", adquiridas);
        r.add("rewardsToChoosePromotions", escolher);
        return ServidorStandIn.ok(r);
    }

    // POST orders/{n}/promotions/{code}/rewards/{giftNumber}/{giftItemNumber}/ {discount, rewardOptionProduct:[{productCode, quantity}]}
    private Resposta escolheBrindes(JsonObject o, Pedido p) {
        // A non-numeric code becomes -1 and finds no promotion.
        JsonObject promo = promocao(inteiro(p.seg(3)));
        // The promotion must be of the choosing kind and still reached by the catalogue value. The
        // path's giftNumber and giftItemNumber (segments 5 and 6) must be its own.
        if (promo == null || !promo.has("productsToChoose") || valorCatalogo(o) < dbl(promo, "minimumValue")
                || num(promo, "giftNumber") != inteiro(p.seg(5)) || num(promo, "giftItemNumber") != inteiro(p.seg(6))) {
            return erro(400, "Promoção " + p.segmentos.get(3) + " não disponível para o pedido " + num(o, "number") + ".");
        }
        JsonObject corpo = p.json();
        // Without rewardOptionProduct the choice is empty and adds up to 0.
        JsonArray escolha = corpo != null && corpo.has("rewardOptionProduct") ? corpo.getAsJsonArray("rewardOptionProduct") : new JsonArray();
        int total = 0;
        for (JsonElement e : escolha) {
            JsonObject item = e.getAsJsonObject();
            boolean valido = false;
            // Each product must be among the promotion's productsToChoose, and no quantity may be
            // negative.
            for (JsonElement op : promo.getAsJsonArray("productsToChoose")) valido |= num(op.getAsJsonObject(), "code") == num(item, "productCode");
            if (!valido || num(item, "quantity") < 0) return erro(400, "Produto " + num(item, "productCode") + " não faz parte da promoção " + texto(promo, "title") + ".");
            total += num(item, "quantity");
        }
        // The quantities must add up exactly to giftValue. With giftValue 2, one each of two
        // products or two of one product pass, while three of one product gives 400.
        if (total != num(promo, "giftValue")) {
            return erro(400, "Escolha " + num(promo, "giftValue") + " item(s) da promoção " + texto(promo, "title") + ".");
        }
        int codigo = num(promo, "code");
        // A new choice replaces the previous one: this promotion's gifts are removed before the
        // chosen ones are added.
        JsonArray brindes = o.getAsJsonArray("validPromotion");
        for (int i = brindes.size() - 1; i >= 0; i--) {
            if (num(brindes.get(i).getAsJsonObject(), "promotionCode") == codigo) brindes.remove(i);
        }
        for (JsonElement e : escolha) {
            JsonObject item = e.getAsJsonObject();
            // Zero-quantity picks count toward the total but add no gift.
            if (num(item, "quantity") == 0) continue;
            for (JsonElement op : promo.getAsJsonArray("productsToChoose")) {
                if (num(op.getAsJsonObject(), "code") == num(item, "productCode")) brindes.add(brinde(codigo, op.getAsJsonObject(), num(item, "quantity")));
            }
        }
        // Marks the promotion as chosen, so promocoes lists it as acquired from now on.
        if (!o.getAsJsonArray("promocoesEscolhidas").contains(promo.get("code"))) o.getAsJsonArray("promocoesEscolhidas").add(codigo);
        return ServidorStandIn.ok(o);
    }

    // ---------------------------------------------------------------- delivery and payment

    // GET orders/{n}/deliveryAddresses/: the representative's addresses, one type each
    private Resposta enderecos(JsonObject o) {
        JsonArray lista = new JsonArray();
        Consultora c = dados.consultora(num(o, "representativeCode"));
        // There is one entry per stored address, with its position plus 1 as type id; the list is
        // empty if the representative is unknown.
        for (int i = 0; c != null && i < c.addresses.size(); i++) lista.add(endereco(o, c, i));
        return ServidorStandIn.ok(lista);
    }

    // POST orders/{n}/deliveryAddresses {peopleCode, addressTypeId, isWithdrawalCenter, isSupportCenter}
    private Resposta escolheEndereco(JsonObject o, Pedido p) {
        JsonObject corpo = p.json();
        // Only an address of the order's own representative can be chosen.
        if (corpo == null || num(corpo, "peopleCode") != num(o, "representativeCode")) {
            return erro(400, "O endereço de entrega deve ser do(a) revendedor(a) " + num(o, "representativeCode") + ".");
        }
        Consultora c = dados.consultora(num(o, "representativeCode"));
        int tipo = num(corpo, "addressTypeId");
        // addressTypeId is the 1-based position in her addresses; e.g. 2 picks the second,
        // described as "Entrega 2".
        if (tipo < 1 || tipo > c.addresses.size()) return erro(400, "Endereço " + tipo + " não encontrado.");
        JsonObject endereco = endereco(o, c, tipo - 1);
        // selected is forced to true because endereco computes it against the previous choice.
        endereco.addProperty("selected", true);
        o.add("deliveryAddress", endereco);
        return ServidorStandIn.ok(o);
    }

    // GET orders/{n}/deliveryOptions: once the address is chosen; free from the option's "freeFrom" order value
    private Resposta opcoesEntrega(JsonObject o) {
        // novo already sets her first address, so this check only fails for a representative
        // without addresses.
        if (o.get("deliveryAddress").isJsonNull()) return erro(400, "Escolha o endereço de entrega do pedido.");
        JsonArray lista = new JsonArray();
        for (JsonObject opcao : dados.opcoesEntrega) lista.add(opcaoEntrega(o, opcao));
        return ServidorStandIn.ok(lista);
    }

    // POST orders/{n}/deliveryOptions {deliveryOptionCode}
    private Resposta escolheOpcaoEntrega(JsonObject o, Pedido p) {
        JsonObject corpo = p.json();
        if (o.get("deliveryAddress").isJsonNull()) return erro(400, "Escolha o endereço de entrega do pedido.");
        JsonObject opcao = null;
        for (JsonObject op : dados.opcoesEntrega) {
            // The last option with a matching code wins; a missing body matches none.
            if (corpo != null && num(op, "code") == num(corpo, "deliveryOptionCode")) opcao = op;
        }
        if (opcao == null) return erro(400, "Opção de entrega inválida.");
        o.addProperty("deliveryOptionCode", num(opcao, "code"));
        JsonObject info = new JsonObject();
        // The forecast is now plus the option's days, written into both scheduled dates.
        String previsao = data(System.currentTimeMillis() + num(opcao, "days") * 86400000L);
        info.addProperty("originalScheduledDeliveryDate", previsao);
        info.addProperty("scheduledDeliveryDate", previsao);
        info.addProperty("carrierCode", num(opcao, "code"));
        info.addProperty("carrierName", texto(opcao, "name"));
        o.add("deliveryInformation", info);
        // Recomputes so the delivery tax (0 from freeFrom upward) enters the totals and the plan.
        recalcula(o);
        return ServidorStandIn.ok(o);
    }

    // GET orders/{n}/paymentPlans: once the delivery option is chosen; the plans whose minimum the order reaches
    private Resposta planos(JsonObject o) {
        // Plans need the delivery option because their minimum is compared with totalValue, which
        // includes delivery.
        if (!o.has("deliveryOptionCode")) return erro(400, "Escolha a opção de entrega do pedido.");
        JsonArray lista = new JsonArray();
        for (JsonObject plano : dados.planosPagamento) {
            // Each plan is built against the current totals; the plan's fee is not part of the
            // minimum check.
            if (totalAPagar(o) >= dbl(plano, "minimumValue")) lista.add(plano(o, plano));
        }
        return ServidorStandIn.ok(lista);
    }

    // POST orders/{n}/paymentPlans {paymentPlanCode, paymentModeId, installmentsQuantity}
    private Resposta escolhePlano(JsonObject o, Pedido p) {
        JsonObject corpo = p.json();
        if (!o.has("deliveryOptionCode")) return erro(400, "Escolha a opção de entrega do pedido.");
        JsonObject plano = null;
        for (JsonObject pl : dados.planosPagamento) {
            // The chosen plan must pass the same minimum as in planos.
            if (corpo != null && num(pl, "code") == num(corpo, "paymentPlanCode") && totalAPagar(o) >= dbl(pl, "minimumValue")) plano = pl;
        }
        if (plano == null) return erro(400, "Plano de pagamento não disponível para este pedido.");
        // recalcula below rebuilds this plan from its catalogue entry and adds its fee to
        // totalAmount.
        o.add("paymentPlans", plano(o, plano));
        o.getAsJsonObject("businessInformation").addProperty("paymentPlanCode", num(plano, "code"));
        o.getAsJsonObject("businessInformation").addProperty("paymentPlanName", texto(plano, "name"));
        recalcula(o);
        return ServidorStandIn.ok(o);
    }

    // POST orders/{n}/closed: checks the order (credit is only allocated once billed), reserves stock, issues the installments
    private Resposta fecha(JsonObject o) {
        int numero = num(o, "number");
        // The checks run in this order, and the first one that fails answers: open, items,
        // address, option, plan, minimum, credit.
        if (!o.get("aberto").getAsBoolean()) return erro(400, "O pedido " + numero + " não está mais em digitação.");
        if (o.getAsJsonArray("items").size() == 0) return erro(400, "O pedido " + numero + " não tem itens.");
        if (o.get("deliveryAddress").isJsonNull()) return erro(400, "Informe o endereço de entrega do pedido.");
        if (!o.has("deliveryOptionCode")) return erro(400, "Informe a opção de entrega do pedido.");
        if (o.get("paymentPlans").isJsonNull()) return erro(400, "Informe o plano de pagamento do pedido.");
        Consultora c = dados.consultora(num(o, "representativeCode"));
        // The minimum is in reais and is compared with the catalogue value, kits excluded.
        double minimo = minimo(num(o.getAsJsonObject("businessInformation"), "businessModelCode"));
        if (valorCatalogo(o) < minimo) return erro(400, "O pedido não atingiu o valor mínimo de " + moeda(minimo) + ".");
        double total = dbl(o.getAsJsonObject("businessInformation"), "totalAmount");
        // Available credit is in reais, derived from the cents in creditData, and is not clamped
        // at 0. The total includes delivery and the plan's fee. E.g. a limit of 50000 with
        // allocations of 20000 leaves R$ 300,00, so a total of 310 is refused.
        double disponivel = credito(c);
        if (total > disponivel) return erro(400, "Limite de crédito insuficiente: disponível " + moeda(disponivel) + ".");
        // Stock is reserved here, per item line; products Gera does not stock are skipped. Credit
        // allocations are left unchanged.
        for (JsonElement e : o.getAsJsonArray("items")) {
            Produto produto = produto(num(e.getAsJsonObject(), "productCode"));
            if (produto != null && produto.estoque != null) produto.estoque -= num(e.getAsJsonObject(), "quantity");
        }
        // The status becomes 4 with a pending approval, and the installments are dated from now
        // and unpaid.
        fechaComo(o, agora(), false);
        return ServidorStandIn.ok(o);
    }

    // ---------------------------------------------------------------- history and billets

    // GET orders?representativeCode=&businessStatusCode=..: her orders, newest first (404: none)
    private Resposta lista(Pedido p) {
        // Orders are listed only for a representative the caller can see; businessStatusCode may
        // repeat and is matched as text.
        Consultora c = visivel(p.parametro("representativeCode"));
        if (c == null) return erro(404, "Revendedor(a) " + p.parametro("representativeCode") + " não encontrado(a).");
        List<String> status = p.parametros("businessStatusCode");
        JsonArray lista = new JsonArray();
        // Walks backwards, so the newest orders (added last) come first.
        for (int i = dados.pedidos.size() - 1; i >= 0; i--) {
            JsonObject o = dados.pedidos.get(i);
            if (num(o, "representativeCode") != c.code) continue;
            if (!status.isEmpty() && !status.contains(String.valueOf(num(o.getAsJsonObject("businessInformation"), "businessStatusCode")))) continue;
            lista.add(o);
        }
        // An empty result, filtered or not, is a 404 rather than an empty list.
        return lista.size() == 0 ? erro(404, "Nenhum pedido encontrado.") : ServidorStandIn.ok(lista);
    }

    // GET Installments?orderingNumber=&representativeCode=
    private Resposta parcelas(Pedido p) {
        JsonObject o = pedido(p.parametro("orderingNumber"));
        if (o == null) return erro(404, "Pedido " + p.parametro("orderingNumber") + " não encontrado.");
        // A representativeCode that differs from the order's gives an empty list, not an error; 0
        // or an absent value skips the check.
        int representante = p.inteiro("representativeCode", 0);
        if (representante != 0 && representante != num(o, "representativeCode")) return ServidorStandIn.ok(new JsonArray());
        // An order not yet closed has no parcelas and answers an empty list.
        return ServidorStandIn.ok(o.has("parcelas") ? o.get("parcelas") : new JsonArray());
    }

    // GET installments/{n}/report: the billet's address
    private Resposta relatorio(String numero) {
        for (JsonObject o : dados.pedidos) {
            // Searches only the orders of visible representatives that have installments; the
            // first installment with that number wins.
            if (visivel(String.valueOf(num(o, "representativeCode"))) == null || !o.has("parcelas")) continue;
            for (JsonElement e : o.getAsJsonArray("parcelas")) {
                if (String.valueOf(num(e.getAsJsonObject(), "number")).equals(numero)) {
                    JsonObject r = new JsonObject();
                    // The URL points at boletos/{n}.pdf, which boleto serves without a token.
                    r.addProperty("url", ServidorStandIn.url("gera/boletos/" + numero + ".pdf"));
                    return ServidorStandIn.ok(r);
                }
            }
        }
        return erro(404, "Parcela " + numero + " não encontrada.");
    }

    // boletos/{n}.pdf: a one-page PDF with the installment number
    private Resposta boleto(Pedido p) {
        // Any number yields a one-page PDF; it is not checked against existing installments.
        String numero = p.seg(1).replace(".pdf", "");
        return new Resposta(200, "application/pdf", JqvcTreinamentos.pdf("Boleto Jequiti - parcela " + numero, 1));
    }

    // ---------------------------------------------------------------- building and computing an order

    private JsonObject novo(Consultora c, int numero, int modelo, int ciclo, String data) {
        // Builds the skeleton every order handler expects. Address, delivery information and plan
        // start as JSON null placeholders, which later steps test with isJsonNull. Items, cut
        // items, gifts and chosen promotions start as empty arrays.
        JsonObject o = new JsonObject();
        o.addProperty("number", numero);
        o.addProperty("representativeCode", c.code);
        o.addProperty("aberto", true);
        JsonObject representante = new JsonObject();
        representante.addProperty("representativeCode", c.code);
        representante.addProperty("representativeName", c.name);
        o.add("representative", representante);
        JsonObject faturamento = new JsonObject();
        faturamento.addProperty("fiscalStatus", 0);
        o.add("billingInformation", faturamento);
        o.add("items", new JsonArray());
        o.add("cutItems", new JsonArray());
        o.add("validPromotion", new JsonArray());
        o.add("promocoesEscolhidas", new JsonArray());
        o.add("deliveryAddress", JsonNull.INSTANCE);
        o.add("deliveryInformation", JsonNull.INSTANCE);
        o.add("paymentPlans", JsonNull.INSTANCE);
        JsonObject status = new JsonObject();
        status.addProperty("dateCreated", data);
        status.add("orderPendings", new JsonArray());
        o.add("orderBusinessStatus", status);
        JsonObject negocio = new JsonObject();
        negocio.addProperty("orderingCycle", ciclo);
        negocio.addProperty("marketingCycle", ciclo);
        negocio.addProperty("orderingDate", data);
        negocio.addProperty("businessModelCode", modelo);
        negocio.addProperty("businessModelName", modelo(modelo) == null ? "" : texto(modelo(modelo), "name"));
        negocio.addProperty("paymentPlanCode", 0);
        negocio.add("paymentPlanName", JsonNull.INSTANCE);
        o.add("businessInformation", negocio);
        // Status 1 with the detail "Em digitação"; this must follow businessInformation, which
        // muda writes into.
        muda(o, 1, "Em digitação");
        // Totals stay empty until recalcula fills them.
        o.add("totals", new JsonObject());
        // delivered at her first address until another is chosen
        if (!c.addresses.isEmpty()) o.add("deliveryAddress", endereco(o, c, 0));
        return o;
    }

    // a seeded order in short form: built through the same steps as one the app places
    private JsonObject semente(JsonObject s) {
        // The representative must exist and have at least one business model; the order takes the
        // first.
        Consultora c = dados.consultora(num(s, "representativeCode"));
        JsonArray datas = s.has("datas") ? s.getAsJsonArray("datas") : new JsonArray();
        // datas[0] is the creation date; without it, the order is dated now.
        String criado = datas.size() > 0 ? datas.get(0).getAsString() : agora();
        JsonObject o = novo(c, num(s, "number"), c.businessModels.get(0), num(s, "ciclo"), criado);
        // itens are [productCode, quantity] pairs, and each code must be in produtos. They go in
        // at catalogue price with the model's margin, without checking or taking stock.
        for (JsonElement e : s.getAsJsonArray("itens")) {
            Produto produto = produto(e.getAsJsonArray().get(0).getAsInt());
            poeItem(o, produto.codigo, produto.nome, e.getAsJsonArray().get(1).getAsInt(), produto.precoPor, produto.precoDe, false);
        }
        if (s.has("brindes")) {
            for (JsonElement e : s.getAsJsonArray("brindes")) o.getAsJsonArray("validPromotion").add(e.getAsJsonObject().deepCopy());
        }
        // Status 1 stays open with no option or plan; any other status is closed as an order from
        // the app would be.
        if (num(s, "status") != 1) {
            for (JsonObject op : dados.opcoesEntrega) {
                if (num(op, "code") == num(s, "opcaoEntrega")) o.addProperty("deliveryOptionCode", num(op, "code"));
            }
            for (JsonObject pl : dados.planosPagamento) {
                if (num(pl, "code") == num(s, "plano")) o.add("paymentPlans", plano(o, pl));
            }
            // A seed that is not open must name an existing plan; otherwise paymentPlans is still
            // JSON null here.
            JsonObject plano = o.getAsJsonObject("paymentPlans");
            o.getAsJsonObject("businessInformation").addProperty("paymentPlanCode", num(plano, "code"));
            o.getAsJsonObject("businessInformation").addProperty("paymentPlanName", texto(plano, "name"));
            // Totals come first because fechaComo splits totalAmount into installments dated from
            // the creation date.
            recalcula(o);
            fechaComo(o, criado, s.has("pago") && s.get("pago").getAsBoolean());
            String[] chaves = {"dateCreated", "dateAproved", "datePicking", "dateOnCourse", "dateDelivered"};
            // datas[i] fills the i-th status date, so a seed has at most 5 dates; index 0 was
            // already set by novo.
            for (int i = 1; i < datas.size(); i++) o.getAsJsonObject("orderBusinessStatus").addProperty(chaves[i], datas.get(i).getAsString());
            // The pending approval that fechaComo added is kept only for status 4.
            if (num(s, "status") != 4) o.getAsJsonObject("orderBusinessStatus").add("orderPendings", new JsonArray());
            if (datas.size() > 1) o.getAsJsonObject("businessInformation").addProperty("approvalDate", datas.get(1).getAsString());
            // Fiscal status is 2 once an approval date exists, else 0.
            o.getAsJsonObject("billingInformation").addProperty("fiscalStatus", datas.size() > 1 ? 2 : 0);
            // The seed's status replaces the 4 that fechaComo set.
            muda(o, num(s, "status"), null);
        }
        // Recomputed in every case; open seeds get their totals only here.
        recalcula(o);
        return o;
    }

    private void fechaComo(JsonObject o, String data, boolean pago) {
        o.addProperty("aberto", false);
        muda(o, 4, "Aguardando aprovação");
        JsonArray pendencias = new JsonArray();
        JsonObject pendencia = new JsonObject();
        pendencia.addProperty("description", "Aguardando aprovação");
        pendencias.add(pendencia);
        o.getAsJsonObject("orderBusinessStatus").add("orderPendings", pendencias);
        o.getAsJsonObject("businessInformation").addProperty("orderingDate", data);
        JsonObject plano = o.getAsJsonObject("paymentPlans");
        // The installment count comes from the plan as built by plano(), so it is at least 1.
        int vezes = plano.getAsJsonArray("paymentInfo").get(0).getAsJsonObject().get("installmentsQuantity").getAsInt();
        double total = dbl(o.getAsJsonObject("businessInformation"), "totalAmount");
        JsonArray parcelas = new JsonArray();
        long base = parse(data);
        for (int i = 1; i <= vezes; i++) {
            // Each installment is the rounded share, and the last takes what is left, so they add
            // up to the total; e.g. 100.00 in 3 gives 33.33, 33.33 and 33.34.
            double valor = i < vezes ? arredonda(total / vezes) : arredonda(total - arredonda(total / vezes) * (vezes - 1));
            JsonObject parcela = new JsonObject();
            // Installment numbers are the order number times 10 plus i; e.g. order 2203001 gives
            // 22030011 and 22030012. They stay distinct across orders only while plans have at
            // most 9 installments.
            parcela.addProperty("number", num(o, "number") * 10 + i);
            parcela.addProperty("orderingNumber", num(o, "number"));
            parcela.addProperty("representativeCode", num(o, "representativeCode"));
            parcela.addProperty("originalValue", valor);
            // A paid seed gets zero balances and its full value as paid.
            parcela.addProperty("openBalance", pago ? 0 : valor);
            parcela.addProperty("currentOpenBalance", pago ? 0 : valor);
            parcela.addProperty("paidValue", pago ? valor : 0);
            parcela.addProperty("open", !pago);
            parcela.addProperty("overdue", false);
            parcela.addProperty("issueDate", data);
            // Due dates fall every 30 days after the closing date.
            parcela.addProperty("dueDate", data(base + i * 30L * 86400000L));
            parcela.addProperty("expirationDate", data(base + i * 30L * 86400000L));
            parcela.addProperty("paymentType", num(plano.getAsJsonObject("paymentMode"), "id"));
            parcela.addProperty("paymentPlanCode", num(plano, "code"));
            parcela.addProperty("paymentPlanName", texto(plano, "name"));
            parcela.addProperty("overdueDays", 0);
            parcela.addProperty("allowsRenegotiation", false);
            parcelas.add(parcela);
        }
        o.add("parcelas", parcelas);
    }

    // status code and name in the business status and information (detail: a pending's text)
    private void muda(JsonObject o, int codigo, String detalhe) {
        // Writes the same code and name into both status objects; a null detail repeats the name.
        JsonObject status = o.getAsJsonObject("orderBusinessStatus");
        status.addProperty("code", codigo);
        status.addProperty("description", STATUS[codigo]);
        JsonObject negocio = o.getAsJsonObject("businessInformation");
        negocio.addProperty("businessStatusCode", codigo);
        negocio.addProperty("businessStatusName", STATUS[codigo]);
        negocio.addProperty("businessStatusCodeDetail", codigo);
        negocio.addProperty("businessStatusNameDetail", detalhe != null ? detalhe : STATUS[codigo]);
    }

    private void poeItem(JsonObject o, int codigo, String nome, int quantidade, double tabela, double mercado, boolean kit) {
        JsonArray itens = o.getAsJsonArray("items");
        // A product already in the order only gets its quantity increased; the line keeps its
        // first prices and kit flag.
        for (JsonElement e : itens) {
            JsonObject item = e.getAsJsonObject();
            if (num(item, "productCode") == codigo) {
                item.addProperty("quantity", num(item, "quantity") + quantidade);
                return;
            }
        }
        // The net value is the table value less the business model's default profitability
        // percent; kits keep the table value. E.g. 50.00 at 30 gives 35.00 net and 15.00
        // profitability.
        double liquido = kit ? tabela : arredonda(tabela * (1 - lucratividade(num(o.getAsJsonObject("businessInformation"), "businessModelCode")) / 100));
        JsonObject item = new JsonObject();
        // Lines are numbered by position, from 1.
        item.addProperty("number", itens.size() + 1);
        item.addProperty("productCode", codigo);
        item.addProperty("productName", nome);
        item.addProperty("productDescription", nome);
        item.addProperty("quantity", quantidade);
        item.addProperty("unitTableValue", tabela);
        item.addProperty("unitMarketValue", kit ? tabela : mercado);
        item.addProperty("unitNetValue", liquido);
        item.addProperty("profitabilityValue", arredonda(tabela - liquido));
        item.addProperty("isMaterialKit", kit);
        item.addProperty("isBloquedRemoveItem", kit);
        item.addProperty("isBloquedEditQuantity", kit);
        itens.add(item);
    }

    private void corta(JsonObject o, int codigo, String nome, int quantidade, double preco, int motivo, String descricao) {
        // Each call appends a new cut line, so repeated cuts of one product are not merged. Reason
        // 1 means unavailable and 2 out of stock.
        JsonObject item = new JsonObject();
        JsonObject tipo = new JsonObject();
        tipo.addProperty("id", motivo);
        tipo.addProperty("description", motivo == 1 ? "Indisponível" : "Sem estoque");
        item.add("type", tipo);
        item.addProperty("productCode", codigo);
        item.addProperty("productName", nome);
        item.addProperty("productDescription", nome);
        item.addProperty("quantity", quantidade);
        JsonObject razao = new JsonObject();
        razao.addProperty("id", motivo);
        razao.addProperty("description", descricao);
        item.add("cutReason", razao);
        item.addProperty("unitTableValue", preco);
        item.addProperty("unitMarketValue", preco);
        item.addProperty("isMaterialKit", false);
        o.getAsJsonArray("cutItems").add(item);
    }

    // totals: products at table value, the consultant's profit as commission, delivery by the chosen option, the plan's fee
    private void recalcula(JsonObject o) {
        // Sums every line, kits included. Commission is table minus net, so kits add none. E.g. 2
        // × 50.00 at 30% with delivery of 10.00 gives productsValue 100.00, commission 30.00 and
        // totalValue 80.00.
        double produtos = 0;
        double comissao = 0;
        int quantidade = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            produtos += num(item, "quantity") * dbl(item, "unitTableValue");
            comissao += num(item, "quantity") * (dbl(item, "unitTableValue") - dbl(item, "unitNetValue"));
            quantidade += num(item, "quantity");
        }
        produtos = arredonda(produtos);
        comissao = arredonda(comissao);
        double entrega = 0;
        for (JsonObject op : dados.opcoesEntrega) {
            // Delivery comes from the chosen option through opcaoEntrega, so it becomes 0 once the
            // catalogue value reaches freeFrom.
            if (o.has("deliveryOptionCode") && num(op, "code") == num(o, "deliveryOptionCode")) entrega = dbl(opcaoEntrega(o, op), "value");
        }
        JsonObject totais = o.getAsJsonObject("totals");
        totais.addProperty("productsValue", produtos);
        totais.addProperty("deliveryTax", entrega);
        totais.addProperty("collectionFee", 0);
        totais.addProperty("taxesValue", 0);
        totais.addProperty("commissionValue", comissao);
        totais.addProperty("totalValue", arredonda(produtos - comissao + entrega));
        totais.addProperty("simulatedNetValue", arredonda(produtos - comissao));
        totais.addProperty("totalValueWithoutDiscount", arredonda(produtos + entrega));
        totais.addProperty("totalProductValueWithoutDiscount", produtos);
        // The plan is rebuilt after the totals are set because plano() reads totalValue; its
        // installment value then follows the new totals.
        JsonElement plano = o.get("paymentPlans");
        if (plano.isJsonObject()) {
            for (JsonObject pl : dados.planosPagamento) {
                if (num(pl, "code") == num(plano.getAsJsonObject(), "code")) o.add("paymentPlans", plano(o, pl));
            }
        }
        double taxa = o.get("paymentPlans").isJsonObject() ? dbl(o.getAsJsonObject("paymentPlans"), "administrateTax") : 0;
        JsonObject negocio = o.getAsJsonObject("businessInformation");
        negocio.addProperty("itemsQuantity", quantidade);
        negocio.addProperty("tableValue", produtos);
        negocio.addProperty("netValue", arredonda(produtos - comissao));
        negocio.addProperty("regularProductsValue", valorCatalogo(o));
        // Only totalAmount includes the plan's fee; fecha and the installments use it.
        negocio.addProperty("totalAmount", arredonda(produtos - comissao + entrega + taxa));
    }

    // what the order pays before the plan's fee
    private double totalAPagar(JsonObject o) {
        // Returns 0 before the first recalcula, since the totals object starts empty.
        return dbl(o.getAsJsonObject("totals"), "totalValue");
    }

    private JsonObject plano(JsonObject o, JsonObject plano) {
        // There is at least one installment, valued at (totalValue + fee) / installments, rounded;
        // e.g. 80.00 + 2.00 over 3 gives 27.33. Each plan entry must carry paymentMode.
        int vezes = Math.max(1, num(plano, "installments"));
        double total = totalAPagar(o) + dbl(plano, "administrateTax");
        JsonObject p = new JsonObject();
        p.addProperty("code", num(plano, "code"));
        p.addProperty("name", texto(plano, "name"));
        JsonArray info = new JsonArray();
        JsonObject parcela = new JsonObject();
        parcela.addProperty("installmentsQuantity", vezes);
        parcela.addProperty("installmentValue", arredonda(total / vezes));
        info.add(parcela);
        p.add("paymentInfo", info);
        p.add("paymentMode", plano.get("paymentMode").deepCopy());
        p.addProperty("isBlocked", false);
        p.addProperty("administrateTax", dbl(plano, "administrateTax"));
        return p;
    }

    private JsonObject opcaoEntrega(JsonObject o, JsonObject opcao) {
        JsonObject op = new JsonObject();
        op.addProperty("code", num(opcao, "code"));
        op.addProperty("name", texto(opcao, "name"));
        // Delivery is free when the catalogue value, kits excluded, reaches freeFrom; e.g.
        // freeFrom 200 with 250 in products gives 0.
        boolean gratis = opcao.has("freeFrom") && valorCatalogo(o) >= dbl(opcao, "freeFrom");
        op.addProperty("value", gratis ? 0 : dbl(opcao, "value"));
        op.add("type", opcao.get("type").deepCopy());
        return op;
    }

    private JsonObject endereco(JsonObject o, Consultora c, int i) {
        // i is the 0-based position; the type id shown is i + 1, and the first is Residencial.
        JsonObject a = c.addresses.get(i);
        JsonObject e = new JsonObject();
        JsonObject tipo = new JsonObject();
        tipo.addProperty("id", i + 1);
        tipo.addProperty("description", i == 0 ? "Residencial" : "Entrega " + (i + 1));
        e.add("type", tipo);
        e.addProperty("addressLevel0", "Brasil");
        e.addProperty("addressLevel1", texto(a, "state"));
        e.addProperty("addressLevel2", texto(a, "city"));
        e.addProperty("addressLevel3", texto(a, "neighborhood"));
        e.addProperty("addressLevel4", texto(a, "street"));
        e.addProperty("number", texto(a, "number"));
        e.addProperty("reference", texto(a, "complement"));
        e.addProperty("areaCode", texto(a, "zipCode"));
        JsonElement escolhido = o.get("deliveryAddress");
        // selected compares with the type id of the address already stored in the order; the JSON
        // null placeholder selects none.
        e.addProperty("selected", escolhido != null && escolhido.isJsonObject() && num(escolhido.getAsJsonObject().getAsJsonObject("type"), "id") == i + 1);
        String complemento = texto(a, "complement").isEmpty() ? "" : " - " + texto(a, "complement");
        String cep = texto(a, "zipCode");
        // An 8-digit CEP is shown as 5 digits, a dash and 3 digits, e.g. 12345678 as 12345-678;
        // any other CEP is shown as stored.
        e.addProperty("formattedAddress", texto(a, "street") + ", " + texto(a, "number") + complemento + " - " + texto(a, "neighborhood")
                + " - " + texto(a, "city") + "/" + texto(a, "state") + " - CEP " + (cep.length() == 8 ? cep.substring(0, 5) + "-" + cep.substring(5) : cep));
        e.addProperty("readOnly", true);
        e.addProperty("regionCode", num(a, "geographicalStructureCode"));
        e.addProperty("externalStructureCode", String.valueOf(num(a, "geographicalStructureCode")));
        return e;
    }

    private JsonObject brinde(int promocao, JsonObject produto, int quantidade) {
        // Puts a gift in the order's form: product code and name from the promotion product, plus
        // the promotion's code.
        JsonObject b = new JsonObject();
        b.addProperty("productCode", num(produto, "code"));
        b.addProperty("productName", texto(produto, "name"));
        b.addProperty("quantity", quantidade);
        b.addProperty("promotionCode", promocao);
        return b;
    }

    private JsonObject produtoPromocao(JsonObject brinde) {
        // The reverse: turns a stored gift back into the promotion-product form that promocoes
        // returns as rewards.
        JsonObject p = new JsonObject();
        p.addProperty("code", num(brinde, "productCode"));
        p.addProperty("name", texto(brinde, "productName"));
        p.addProperty("quantity", num(brinde, "quantity"));
        return p;
    }

    // ---------------------------------------------------------------- look-ups

    private double valorCatalogo(JsonObject o) {
        // The catalogue value counts lines not marked isMaterialKit, at table value; it decides
        // the minimum, promotions and free delivery.
        double valor = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.get("isMaterialKit").getAsBoolean()) valor += num(item, "quantity") * dbl(item, "unitTableValue");
        }
        return arredonda(valor);
    }

    private int quantidadeNoPedido(JsonObject o, int codigo) {
        // poeItem keeps one line per product, so the first match holds the whole quantity.
        for (JsonElement e : o.getAsJsonArray("items")) {
            if (num(e.getAsJsonObject(), "productCode") == codigo) return num(e.getAsJsonObject(), "quantity");
        }
        return 0;
    }

    private JsonObject pedido(String numero) {
        for (JsonObject o : dados.pedidos) {
            // Numbers are compared as text, so "0012" does not find order 12; orders of
            // representatives the caller cannot see are skipped.
            if (String.valueOf(num(o, "number")).equals(numero) && visivel(String.valueOf(num(o, "representativeCode"))) != null) return o;
        }
        return null;
    }

    private int proximoNumero() {
        // Numbering starts from the cycle: 202203 gives 2203000, so its first order is 2203001
        // unless a higher number already exists, in which case numbering continues from that.
        int maior = dados.cicloAtual % 10000 * 1000;
        for (JsonObject o : dados.pedidos) maior = Math.max(maior, num(o, "number"));
        return maior + 1;
    }

    private boolean cancelado(JsonObject o) {
        // Status 2 is Cancelado.
        return num(o.getAsJsonObject("businessInformation"), "businessStatusCode") == 2;
    }

    private Consultora visivel(String codigo) {
        // Follows the same rule as Gera: the caller or her direct team. Text that is not a number
        // becomes -1.
        Consultora c = codigo == null ? null : dados.consultora(inteiro(codigo));
        return c != null && eu != null && (c.code == eu.code || c.leaderCode == eu.code) ? c : null;
    }

    private Produto produto(int codigo) {
        for (Produto p : dados.produtos) {
            if (p.codigo == codigo) return p;
        }
        return null;
    }

    private JsonObject produtoDoKit(int kit, int produto) {
        // Returns the stored kit product itself; cria copies it before changing it.
        for (JsonObject k : dados.kits) {
            if (num(k, "code") != kit) continue;
            for (JsonElement e : k.getAsJsonArray("products")) {
                if (num(e.getAsJsonObject(), "code") == produto) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject promocao(int codigo) {
        for (JsonObject p : dados.promocoes) {
            if (num(p, "code") == codigo) return p;
        }
        return null;
    }

    private JsonObject modelo(int codigo) {
        for (JsonObject m : dados.modelosComerciais) {
            if (num(m, "code") == codigo) return m;
        }
        return null;
    }

    private double lucratividade(int modelo) {
        // A percentage; an unknown model gives 0, so the net value equals the table value.
        return modelo(modelo) == null ? 0 : dbl(modelo(modelo), "profitabilityDefault");
    }

    // the business model's minimum (cents): mileage, else sale, else the plain minimum
    private double minimo(int modelo) {
        JsonObject m = modelo(modelo);
        if (m == null) return 0;
        // The first positive field wins, converted from cents; e.g. 0, 15000 and 10000 gives
        // 150.00.
        for (String campo : new String[]{"minimumMileageScore", "minimumSaleScore", "minimumScore"}) {
            if (dbl(m, campo) > 0) return dbl(m, campo) / 100.0;
        }
        return 0;
    }

    private double credito(Consultora c) {
        JsonObject d = c.creditData;
        // A consultant without creditData has 0 available, so any positive total is refused.
        return d == null ? 0 : (dbl(d, "limit") - dbl(d, "allocatedToBill") - dbl(d, "allocatedToExpire") - dbl(d, "allocatedOverdue")) / 100.0;
    }

    private static Resposta erro(int status, String mensagem) {
        return ServidorStandIn.json(status, ServidorStandIn.mensagem(mensagem));
    }

    private static int num(JsonObject o, String campo) {
        try {
            // Missing, JSON-null or non-numeric fields read as 0 instead of throwing.
            return o.get(campo).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String campo) {
        try {
            // Works like num, for decimals.
            return o.get(campo).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String texto(JsonObject o, String campo) {
        JsonElement e = o.get(campo);
        // Missing or null gives an empty string; numbers come back as their text.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int inteiro(String s) {
        try {
            // Trims first; null or non-numeric text gives -1.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double arredonda(double v) {
        // Rounds to cents; e.g. 10/3 becomes 3.33.
        return Math.round(v * 100) / 100.0;
    }

    private static String moeda(double v) {
        return "R$ " + String.format(BR, "%,.2f", v);
    }

    private static String agora() {
        return data(System.currentTimeMillis());
    }

    private static String data(long ms) {
        // Makes a new formatter per call, in the default time zone, with a numeric offset such as
        // -0300.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(ms));
    }

    private static long parse(String data) {
        try {
            // A date that does not parse falls back to now, so the installments are then due from
            // today.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(data).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
